package com.z012.single.z012v3;

import com.z012.single.z012v3.UIView.AppContentView;

/**
 * The frame's activity and its main view, set by AppCore when the frame is joined.
 */
public class ExternalService {
	private static ExternalService mInstance = new ExternalService();

	public static ExternalService Instance() {
		return mInstance;
	}

	public MainForm MainForm;
	public AppContentView AppMainView;
}
