package com.z012.single.z012v3.UIView.ArrayView;

public class ArrayViewCacheMgr {
	private static ArrayViewCacheMgr mInstance = new ArrayViewCacheMgr();

	public static ArrayViewCacheMgr Instance() {
		return mInstance;
	}

	public void CacheModel(String _cacheID, ArrayViewModel _model) {
	}
}
