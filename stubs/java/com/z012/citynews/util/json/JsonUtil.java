package com.z012.citynews.util.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the city-news module's JSON helper, over org.json.
 */
public class JsonUtil {
	/** The node's text (an object as JSON text); "" when the node is absent or the JSON is bad. */
	public static String getJsonByNode(String json, String nodeName) {
		try {
			Object _value = new JSONObject(json).opt(nodeName);
			return _value == null || _value == JSONObject.NULL ? "" : _value.toString();
		} catch (JSONException e) {
			return "";
		}
	}
}
