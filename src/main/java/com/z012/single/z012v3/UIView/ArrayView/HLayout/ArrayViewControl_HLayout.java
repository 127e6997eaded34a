/*
 * Lays out an array view's child views side by side in one horizontal row. LoadModel builds a
 * child view per model item, wraps each in an ArrayViewControl_HLayout_Item, and sorts it by its
 * Dock value into left, right or fill groups. Left and right items get fixed widths, whose sum is
 * kept in totalnum, and fill items get the remaining browser width. Script, zoom, edit and dispose
 * calls are then forwarded to the children kept in listUIViewControl.
 */
package com.z012.single.z012v3.UIView.ArrayView.HLayout;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.z012.single.z012v3.UIView.ArrayView.ArrayViewItem;
import com.z012.single.z012v3.UIView.ArrayView.ArrayViewModel;
import com.z012.single.z012v3.UIView.ArrayView.UIViewFactory_ArrayView;
import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;
import com.z012.single.z012v3.UIView.UIViewMgr;
import com.z012.single.z012v3.UIView.ViewBaseControl;

import java.util.ArrayList;
import java.util.List;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.deviceadpater.MyTools;
import z012.java.model.SysEnvironment;

//阵列类视图的HLayout展现方式
public class ArrayViewControl_HLayout extends LinearLayout implements UIViewControlBase {
	public ArrayViewModel ArrayViewModel;
	/**
	 * Sum of the widths of the Left- and Right-docked items from the last LoadModel; it is reset
	 * to zero on each load.
	 */
	public int totalnum=0;
	private List<UIViewControlBase> listUIViewControl=new ArrayList<UIViewControlBase>();
	private ViewBaseControl viewControler = new ViewBaseControl(this);
	private String currentUrl;
	
	public ArrayViewControl_HLayout() {
		super(ExternalCommandMgr.Instance().getMainActivity());
		InitializeComponent();
	}

	public ArrayViewModel getArrayViewModel() {
		return ArrayViewModel;
	}

	public void setArrayViewModel(ArrayViewModel arrayViewModel) {
		ArrayViewModel = arrayViewModel;
	}

	private void InitializeComponent() {
		this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	public void DisposeView() {
		for(UIViewControlBase _uiViewControl:listUIViewControl){
			_uiViewControl.DisposeView();
		}
		listUIViewControl.clear();
		// Removing the row's views as well as clearing the list lets a reload start from an empty
		// row.
		removeAllViews();
	}

	public void RefreshView() {

	}

	public void setCurrentUrl(String value) {
		try {
			this.currentUrl= MyTools.Instance().GetLocalAbsoluteUrl(value);
		} catch (Exception e) {
			MyLog.Instance().WriteErrorLog(e);
		}
	}

	public String getCurrentUrl() {
		return this.currentUrl;
	}

	public boolean InvokeScript(String _method) {
		boolean _result = false;
		// Every child is tried, not just the first one that reports success.
		for(UIViewControlBase _uiViewControl:listUIViewControl){
			if(_uiViewControl.InvokeScript(_method))
				_result = true;
		}
		if(!_result)//自身查找该函数
			UIViewMgr.Instance().getWebExtPage().InvokeScript(_method);
		// The caller gets true whether a child or the fallback handled the call.
		return true;
	}
	
	public Drawable ToThumbnail() {
		if(listUIViewControl.size()<=0){
			return null;
		}
		return listUIViewControl.get(0).ToThumbnail();
	}

	//根据ArrayViewModel来加载页面
	public void LoadModel(ArrayViewModel _arrayViewModel) {
		DisposeView();
		totalnum=0;
		this.ArrayViewModel =_arrayViewModel;
		if(this.ArrayViewModel==null) return;		
		UIViewControlBase _view = null;
		
		List<ArrayViewControl_HLayout_Item> _dockViews = new ArrayList<ArrayViewControl_HLayout_Item> ();
		List<ArrayViewControl_HLayout_Item> _leftViews = new ArrayList<ArrayViewControl_HLayout_Item> ();
		List<ArrayViewControl_HLayout_Item> _rightViews = new ArrayList<ArrayViewControl_HLayout_Item> ();
		for(int i=0; i < this.ArrayViewModel.ArrayViewItems.size(); i++)
		{		
			ArrayViewItem _viewItem = this.ArrayViewModel.ArrayViewItems.get(i); 
			String _url = "";
			// A URL error is logged and leaves _url empty, and the item is still passed to
			// NewOneView.
			try {
				_url = SysEnvironment.Instance().getCurrentApp().GetLocalFullUrl(_viewItem.GetValue("Url"));
			} catch (Exception e) {
				MyLog.Instance().WriteErrorLog(e);
			}
			_view = UIViewMgr.Instance().NewOneView(_url,_viewItem.GetValue("SrcViewType"));
			View _viewControl = (View) _view;
			
			ArrayViewControl_HLayout_Item _arrayViewControl_HLayout = new ArrayViewControl_HLayout_Item();
			// Items whose created view is null get no wrapper in the row and no entry in
			// listUIViewControl.
			if(_viewControl!=null)
			{
				String _dockType = _viewItem.GetValue("Dock");
				if(_dockType== null) _dockType="";
				// Width is parsed from the item, with 100 passed as the fallback value.
				_arrayViewControl_HLayout.setWidth_num(MyTools.Instance().strToInt(_viewItem.GetValue("Width"), 100));
				_arrayViewControl_HLayout.setTag(_viewItem);
				_arrayViewControl_HLayout.addView(_viewControl);
				if("Left".equals(_dockType))
				{
					_leftViews.add(_arrayViewControl_HLayout);
					totalnum = totalnum + _arrayViewControl_HLayout.getWidth_num();
				}else if("Right".equals(_dockType)){
					_rightViews.add(_arrayViewControl_HLayout);
					totalnum = totalnum + _arrayViewControl_HLayout.getWidth_num();
				}else{
					// Any Dock value other than exactly "Left" or "Right", including none, makes
					// the item fill the remaining width. Its width does not count toward totalnum.
					_dockViews.add(_arrayViewControl_HLayout);
				}
				listUIViewControl.add(_view);
				String _zoomable = _viewItem.GetValue("Zoom");
				// Zoom and Editable are applied only when set, and any value other than "true"
				// turns the feature off.
				if(_zoomable!=null)
				        _view.setZoomable(_zoomable.equals("true"));
				String _editable = _viewItem.GetValue("Editable");
				if(_editable!=null)
				        _view.setEditable(_editable.equals("true"));
			}	
		}
		//先左侧，再填充剩余宽度的视图，最后右侧
		for(int i=0; i<_leftViews.size();i++){
			this.addView(_leftViews.get(i),new LinearLayout.LayoutParams(_leftViews.get(i).getWidth_num(),LinearLayout.LayoutParams.FILL_PARENT));
		}
		for(int i=0; i<_dockViews.size();i++){
			// For example, BrowserWidth 320 with a Left item of 80 and a Right item of 60 gives
			// each fill item 180. Every fill item gets that full remainder, not a share of it.
			this.addView(_dockViews.get(i),new LinearLayout.LayoutParams(SysEnvironment.Instance().BrowserWidth-totalnum,LinearLayout.LayoutParams.FILL_PARENT));
		}
		for(int i=0; i<_rightViews.size();i++){
			this.addView(_rightViews.get(i),new LinearLayout.LayoutParams(_rightViews.get(i).getWidth_num(),LinearLayout.LayoutParams.FILL_PARENT));
		}
		// Fired only after all three groups are added, so listeners see the finished row.
		viewControler.FireViewLoadedEvent();
	}

	public void setZoomable(boolean value) {
		for(UIViewControlBase _uiViewControl:listUIViewControl){
			_uiViewControl.setZoomable(value);
		}
	}

	public UIViewAbstractFactory getUIViewFactory() {
		return UIViewFactory_ArrayView.Instance();
	}

	@Override
	public ViewBaseControl getViewControler() {
		return this.viewControler;
	}
	
	@Override
	public void setEditable(boolean value) {
		for(UIViewControlBase _uiViewControl:listUIViewControl){
			_uiViewControl.setEditable(value);
		}
	}

}
