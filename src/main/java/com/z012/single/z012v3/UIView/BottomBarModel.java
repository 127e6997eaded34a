package com.z012.single.z012v3.UIView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import z012.java.ui.UIMessageObject;

//底部按钮栏的数据源
public class BottomBarModel {
	public List<BottomButtonItem> BottomButtons = new ArrayList<BottomButtonItem>();

	//从JSON数组加载按钮定义，每个对象是一个按钮
	public void LoadFromData(String _data) throws JSONException{
		BottomButtons.clear();
		JSONArray _items = new JSONArray(_data);
		for(int i=0; i<_items.length(); i++){
			BottomButtonItem _item = new BottomButtonItem();
			SetJsonValues(_item, _items.getJSONObject(i));
			BottomButtons.add(_item);
		}
	}

	/**
	 * Copies every key of the object into the message as text (true becomes "true"); a JSON null
	 * stays null. Also used for the top bar's buttons.
	 */
	public static void SetJsonValues(UIMessageObject _item, JSONObject _json) throws JSONException{
		Iterator<String> _keys = _json.keys();
		while(_keys.hasNext()){
			String _key = _keys.next();
			_item.SetValue(_key, _json.isNull(_key) ? null : String.valueOf(_json.get(_key)));
		}
	}
}
