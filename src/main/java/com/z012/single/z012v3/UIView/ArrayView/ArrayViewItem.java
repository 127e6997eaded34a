package com.z012.single.z012v3.UIView.ArrayView;

import z012.java.deviceadpater.MyXmlNode;

public class ArrayViewItem {
	public String GetValue(String _name) {
		return null;
	}

	public void SetValue(String _name, String _value) {
	}

	public void FromXmlNode(MyXmlNode _node) {
	}
}
