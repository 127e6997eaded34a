/*
 * One shared map from cache id to array view model: caching again under an id replaces the earlier
 * model, and nothing here ever removes an entry.
 */
package com.z012.single.z012v3.UIView.ArrayView;

import java.util.HashMap;
import java.util.Map;

//按CacheID缓存的阵列视图数据源
public class ArrayViewCacheMgr {
	private static ArrayViewCacheMgr mInstance = new ArrayViewCacheMgr();

	public static ArrayViewCacheMgr Instance() {
		return mInstance;
	}

	private Map<String, ArrayViewModel> models = new HashMap<String, ArrayViewModel>();

	public void CacheModel(String _cacheID, ArrayViewModel _model) {
		models.put(_cacheID, _model);
	}

	/** The model cached under that id, or null. */
	public ArrayViewModel GetModel(String _cacheID) {
		return models.get(_cacheID);
	}
}
