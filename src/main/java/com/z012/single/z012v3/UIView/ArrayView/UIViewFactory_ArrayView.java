/*
 * Singleton factory for array views. NewOneView() gives an empty ArrayViewControl; that control's
 * LoadModel calls NewOneView(model), which picks one of six control classes by exact,
 * case-sensitive match of the model's ViewStyle and loads the model into it. List, VLayout and
 * HLayout controls are built without arguments, Grid, Tab and Page ones on the main activity.
 */
package com.z012.single.z012v3.UIView.ArrayView;

import android.app.Activity;

import com.z012.single.z012v3.UIView.ArrayView.Grid.ArrayViewControl_Grid;
import com.z012.single.z012v3.UIView.ArrayView.HLayout.ArrayViewControl_HLayout;
import com.z012.single.z012v3.UIView.ArrayView.List.ArrayViewControl_List;
import com.z012.single.z012v3.UIView.ArrayView.Page.ArrayViewControl_Page;
import com.z012.single.z012v3.UIView.ArrayView.Tab.ArrayViewControl_Tab;
import com.z012.single.z012v3.UIView.ArrayView.VLayout.ArrayViewControl_VLayout;
import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;

import z012.externaladapter.ExternalCommandMgr;

public class UIViewFactory_ArrayView extends UIViewAbstractFactory {
	private static UIViewFactory_ArrayView mInstance = new UIViewFactory_ArrayView();

	public static UIViewFactory_ArrayView Instance() {
		return mInstance;
	}

	/** An ArrayViewControl, which shows a ".arrayview" url or the model given to its LoadModel. */
	@Override
	public UIViewControlBase NewOneView() {
		return new ArrayViewControl();
	}

	//按数据源的ViewStyle生成视图并加载数据源；未知的样式返回null
	public UIViewControlBase NewOneView(ArrayViewModel _model) throws Exception {
		// Only the Grid, Tab and Page controls take this activity.
		Activity _activity = ExternalCommandMgr.Instance().getMainActivity();
		String _style = _model.ViewStyle;
		if ("List".equals(_style)) {
			ArrayViewControl_List _view = new ArrayViewControl_List();
			// An exception from loading is not caught here; ArrayViewControl.LoadModel logs it and
			// keeps no control.
			_view.LoadModel(_model);
			return _view;
		}
		if ("Grid".equals(_style)) {
			ArrayViewControl_Grid _view = new ArrayViewControl_Grid(_activity);
			_view.LoadModel(_model);
			return _view;
		}
		if ("Tab".equals(_style)) {
			ArrayViewControl_Tab _view = new ArrayViewControl_Tab(_activity);
			_view.LoadModel(_model);
			return _view;
		}
		if ("Page".equals(_style)) {
			ArrayViewControl_Page _view = new ArrayViewControl_Page(_activity);
			_view.LoadModel(_model);
			return _view;
		}
		if ("VLayout".equals(_style)) {
			ArrayViewControl_VLayout _view = new ArrayViewControl_VLayout();
			_view.LoadModel(_model);
			return _view;
		}
		if ("HLayout".equals(_style)) {
			ArrayViewControl_HLayout _view = new ArrayViewControl_HLayout();
			_view.LoadModel(_model);
			return _view;
		}
		// A null ViewStyle matches nothing and also lands here, as does "list" in lower case.
		return null;
	}
}
