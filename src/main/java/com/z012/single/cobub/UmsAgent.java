package com.z012.single.cobub;

import android.content.Context;
import android.content.SharedPreferences;

import com.z012.single.cobub.common.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * App statistics. Each event is kept on the device (preferences "cobub", key "events", a JSON
 * array of {appkey, deviceid, event, label, time[, duration]}) until CobubService has sent it by
 * POST to <server>/events, the server being the setting "StatisticsServer" (preferences
 * "settings", e.g. "http://stats.example:8080"; none set, nothing is sent).
 */
public class UmsAgent {
	private static String appKey = "";
	private static final Map<String, Long> pageStarts = new HashMap<String, Long>();

	public static void setAppKey(String _appKey) {
		appKey = _appKey;
	}

	public static void onEvent(Context _context, String _eventId, String _label) {
		keep(_context, _eventId, _label, System.currentTimeMillis(), -1);
	}

	public static void onPageStart(String _page) {
		synchronized (pageStarts) {
			pageStarts.put(_page, System.currentTimeMillis());
		}
	}

	/** A page's visit is kept as the event "page", labelled with its name, with its duration in ms. */
	public static void onPageEnd(Context _context, String _page) {
		Long _start;
		synchronized (pageStarts) {
			_start = pageStarts.remove(_page);
		}
		if (_start != null) {
			keep(_context, "page", _page, _start, System.currentTimeMillis() - _start);
		}
	}

	/** Sends the kept events; those the server took are no longer kept, the rest stay. */
	public static void sendKept(Context _context) {
		String _server = _context.getSharedPreferences("settings", 0).getString("StatisticsServer", "");
		JSONArray _events = kept(_context);
		if (_server.length() == 0 || _events.length() == 0) {
			return;
		}
		try {
			HttpURLConnection _conn = (HttpURLConnection) new URL(_server + "/events").openConnection();
			_conn.setConnectTimeout(15000);
			_conn.setReadTimeout(15000);
			_conn.setRequestMethod("POST");
			_conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			_conn.setDoOutput(true);
			OutputStream _out = _conn.getOutputStream();
			_out.write(_events.toString().getBytes("UTF-8"));
			_out.close();
			int _code = _conn.getResponseCode();
			_conn.disconnect();
			if (_code / 100 != 2) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// events kept while sending come after the sent ones
		synchronized (UmsAgent.class) {
			JSONArray _now = kept(_context);
			JSONArray _left = new JSONArray();
			for (int i = _events.length(); i < _now.length(); i++) {
				_left.put(_now.opt(i));
			}
			store(_context).edit().putString("events", _left.toString()).commit();
		}
	}

	private static synchronized void keep(Context _context, String _event, String _label, long _time, long _duration) {
		try {
			JSONObject _item = new JSONObject();
			_item.put("appkey", appKey);
			_item.put("deviceid", CommonUtil.getDeviceID(_context));
			_item.put("event", _event);
			_item.put("label", _label);
			_item.put("time", _time);
			if (_duration >= 0) {
				_item.put("duration", _duration);
			}
			JSONArray _events = kept(_context);
			_events.put(_item);
			store(_context).edit().putString("events", _events.toString()).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static synchronized JSONArray kept(Context _context) {
		try {
			return new JSONArray(store(_context).getString("events", "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	private static SharedPreferences store(Context _context) {
		return _context.getSharedPreferences("cobub", 0);
	}
}
