/*
 * A name-to-string map; FromXmlNode merges a node's attributes into it, overwriting values of the
 * same name and keeping the rest, and GetValue answers null for a name never set.
 */
package com.z012.single.z012v3.UIView.ArrayView;

import java.util.HashMap;
import java.util.Map;

import z012.java.deviceadpater.MyXmlNode;

//阵列视图的一项：按名称保存的值（Name、Url、SrcViewType、Dock、Height、Width等）
public class ArrayViewItem {
	private Map<String, String> values = new HashMap<String, String>();

	public String GetValue(String _name) {
		return values.get(_name);
	}

	public void SetValue(String _name, String _value) {
		values.put(_name, _value);
	}

	//节点的每个属性是一个值
	public void FromXmlNode(MyXmlNode _node) {
		values.putAll(_node.getAttributes());
	}
}
