/*
 * Holds an array view's style and its list of item definitions. It fills them either from XML,
 * where each child of a Views node becomes an ArrayViewItem, or from a message whose Items value
 * is a block of delimited text. Both loaders clear the list first, so each load replaces the items
 * rather than adding to them. The message loader can also register the filled model in
 * ArrayViewCacheMgr. The Grid and HLayout controls read ArrayViewItems to build one child view per
 * item.
 */
package com.z012.single.z012v3.UIView.ArrayView;

import java.util.ArrayList;
import java.util.List;

import z012.java.deviceadpater.MyLog;
import z012.java.deviceadpater.MyXmlDocument;
import z012.java.deviceadpater.MyXmlNode;
import z012.java.ui.UIMessageObject;

//阵列类视图的数据源，包含子视图
public class ArrayViewModel {
	public String ViewStyle = "";
	public List<ArrayViewItem> ArrayViewItems = new ArrayList<ArrayViewItem>();
	
	//从Xml格式的数据加载视图定义
	public void LoadFromData(String _data){
		// The list is cleared before the length check, so empty input leaves no items, while
		// ViewStyle keeps its earlier value.
		ArrayViewItems.clear();
		
		if(_data.length() <= 0) return;
		MyXmlDocument _xmlDoc = null;
		try {
			_xmlDoc = new MyXmlDocument();
			_xmlDoc.LoadXml(_data);
		} catch (Exception e) {
			MyLog.Instance().WriteErrorLog(e);
		}
		MyXmlNode _arrayViewDefine = _xmlDoc.getRootNode().selectChildNode("Views");
		if(_arrayViewDefine == null) return ;
		// ViewStyle is set only when a Views node exists under the root.
		ViewStyle = _arrayViewDefine.getAttributeValue("ViewStyle");
		for(MyXmlNode _itemNode : _arrayViewDefine.getChildrenNodes()){
			ArrayViewItem _arrayItem = new ArrayViewItem();
			_arrayItem.FromXmlNode(_itemNode);
			ArrayViewItems.add(_arrayItem);
		}
	}
	
	//从消息数据加载视图定义：项之间以\n分隔，参数之间以\t分隔，键值之间以\b分隔
	public void LoadFromMsgData(UIMessageObject _data){
		final String _split1 = "\n"; 
		final String _split2 = "\t";
		final String _split3 = "\b";
		ArrayViewItems.clear();
		ViewStyle = _data.GetValue("ViewStyle");
		String _itemsData = _data.GetValue("Items");
		if(_itemsData == null || _itemsData.length() <= 0) return;
		String _items[] = _itemsData.split(_split1);
		for(int i=0; i<_items.length;i++){
			// For example "Name\bHome\tUrl\ba.html\n\nName\bB" yields two items: the blank line
			// between them is skipped.
			if(_items[i]==null || _items[i].length() <= 0) continue;
			String[] _paras = _items[i].split(_split2);
			if(_paras == null) continue;
			ArrayViewItem _arrayViewItem = new ArrayViewItem();
			for(int j=0;j<_paras.length;j++){
				if(_paras[j]==null || _paras[j].length() <= 0) continue;
				String[] _formats = _paras[j].split(_split3);
				// A pair must split into exactly two parts, so "Name\b" (trailing empty part
				// dropped by split) or "a\bb\bc" is ignored.
				if(_formats != null && _formats.length == 2)
				{
					_arrayViewItem.SetValue(_formats[0], _formats[1]);
				}
			}
			ArrayViewItems.add(_arrayViewItem);
		}
		// Caching happens after the list is complete, so the cache manager receives the filled
		// model.
		String _cacheID = _data.GetValue("CacheID");
		if(_cacheID !=null && _cacheID.length()>0)
			ArrayViewCacheMgr.Instance().CacheModel(_cacheID, this);
	}

	public void Init(){
		ArrayViewItems.clear();
	}
	
	public void AddItem(ArrayViewItem _arrayViewItem){
		ArrayViewItems.add(_arrayViewItem);
	}
}
