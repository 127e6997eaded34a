package com.z012.single.z012v3.UIView;

import java.util.ArrayList;
import java.util.List;

public class BottomBarModel {
	public List<BottomButtonItem> BottomButtons = new ArrayList<BottomButtonItem>();
}
