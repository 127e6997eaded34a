/*
 * A message handler that builds an array view from the message's model and shows it, with
 * PageShowNext, as the next view of the current frame.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.ArrayView.ArrayViewCacheMgr;
import com.z012.single.z012v3.UIView.ArrayView.ArrayViewControl;
import com.z012.single.z012v3.UIView.ArrayView.ArrayViewModel;
import com.z012.single.z012v3.UIView.ArrayView.UIViewFactory_ArrayView;
import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//按消息中的ViewStyle和Items生成阵列视图，作为下一个视图显示在当前框架中
public class ArrayViewCreateView implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject) paras;
		ArrayViewModel _model = new ArrayViewModel();
		_model.LoadFromMsgData(e);
		// Without Items, the model cached under CacheID is shown again.
		String _cacheID = e.GetValue("CacheID");
		// If CacheID names no cached model, the empty model from the message is used as it is.
		if (_model.ArrayViewItems.size() <= 0 && _cacheID != null && ArrayViewCacheMgr.Instance().GetModel(_cacheID) != null)
			_model = ArrayViewCacheMgr.Instance().GetModel(_cacheID);
		// NewOneView rather than GetOneView: each call builds a fresh view and never takes one
		// from the factory's cache.
		ArrayViewControl _view = (ArrayViewControl) UIViewFactory_ArrayView.Instance().NewOneView();
		_view.LoadModel(_model);
		// answered while the calling page is still the current one
		UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), ""));
		PageShowNext.ShowNextView(e, _view);
	}
}
