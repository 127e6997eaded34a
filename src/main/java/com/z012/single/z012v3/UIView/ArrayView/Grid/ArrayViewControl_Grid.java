/*
 * Shows an array view as a three-column grid in which each cell holds a child view's thumbnail and
 * name. LoadModel disposes any previous children, creates one child view per model item through
 * UIViewMgr, then sets a GridItemAdapter. The adapter reads the same positions from
 * listUIViewControl and ArrayViewModel.ArrayViewItems, so the two lists must stay index-aligned.
 * Zoom, edit and dispose calls are forwarded to every child, and the grid's own thumbnail is the
 * first child's. width, height and ColumnSize are static, so every grid instance shares them.
 */
package com.z012.single.z012v3.UIView.ArrayView.Grid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.z012.single.z012v3.UIView.AppFrameView;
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

//阵列类视图的Grid展现方式
public class ArrayViewControl_Grid  extends GridView implements UIViewControlBase {

	/**
	 * Screen width in pixels, which is BrowserWidth scaled by the density, computed once when the
	 * class loads.
	 */
	public static int width = (int)(SysEnvironment.Instance().BrowserWidth * AppFrameView.Density);	
	public static int height = 0;
	public ArrayViewModel ArrayViewModel;
	public static int ColumnSize = 0;
	private List<UIViewControlBase> listUIViewControl = new ArrayList<UIViewControlBase>();
	private ViewBaseControl viewControler ;
	private String currentUrl;
	
	public ArrayViewControl_Grid(Context context) {
		super(context);
		// Height is recomputed for each new grid and capped at 1600 pixels.
		height = (int)(SysEnvironment.Instance().BrowserHeight *AppFrameView.Density);
		if(height>1600){
			height=1600;
		}
		viewControler = new ViewBaseControl(this);
		InitializeComponent();
	}
	
	private void InitializeComponent() {
		this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT));
		ColumnSize = 3;
		this.setColumnWidth(width / ColumnSize-width / 9);
		this.setBackgroundColor(Color.argb(255, 254, 254, 247));
		this.setNumColumns(ColumnSize);
		this.setGravity(Gravity.CENTER);
		this.setFastScrollEnabled(true);
		this.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
	}

	//根据ArrayViewModel来加载页面
	public void LoadModel(ArrayViewModel _arrayViewModel) throws Exception{
		// Disposing first stops the previous children from staying in listUIViewControl alongside
		// the new ones.
		DisposeView();
		this.ArrayViewModel =_arrayViewModel;
		// With a null model the old adapter stays, but it now counts zero items because the list
		// was just cleared.
		if(this.ArrayViewModel==null) return ;
		UIViewControlBase _view = null;

		for(int i=0; i < this.ArrayViewModel.ArrayViewItems.size(); i++)
		{		
			ArrayViewItem _viewItem = this.ArrayViewModel.ArrayViewItems.get(i); 
			// Relative item URLs become full local URLs of the current app; an exception here
			// propagates out of LoadModel.
			String _url = SysEnvironment.Instance().getCurrentApp().GetLocalFullUrl(_viewItem.GetValue("Url"));
			_view = UIViewMgr.Instance().NewOneView(_url,_viewItem.GetValue("SrcViewType"));
			listUIViewControl.add(_view);
		}
		GridItemAdapter adapter = new GridItemAdapter();
		this.setAdapter(adapter);
		// Fired after the adapter is set, so listeners see the loaded grid.
		viewControler.FireViewLoadedEvent();
	}
	
	public class GridItemAdapter extends BaseAdapter {
	
		public int getCount() {
			return (listUIViewControl!=null)?listUIViewControl.size():0;
		}
	
		public Object getItem(int position) {
			// The position itself is returned; the item's data is reached through the cell's tag
			// instead.
			return position;
		}
	
		public long getItemId(int position) {
			return position;
		}
	
		public View getView(int position, View convertView, ViewGroup parent) {
	
			// 装载数据
			if (convertView == null) {
				// A new cell wraps the grid item in a LinearLayout with a 25-pixel top margin. The
				// recycled branch relies on this layout by reading child 0.
				ArrayViewItem _viewItem = ArrayViewModel.ArrayViewItems.get(position);
				UIViewControlBase _view = listUIViewControl.get(position);
				ArrayViewControl_Grid_Item _gridItem = new ArrayViewControl_Grid_Item(ExternalCommandMgr.Instance().getMainActivity());
				_gridItem.setViewText(_viewItem.GetValue("Name"));
				_gridItem.setViewControl(_view.ToThumbnail());
				// The tag carries the ArrayViewItem, so a cell can be mapped back to its
				// definition.
				_gridItem.setTag(_viewItem);
				
				convertView = new LinearLayout(ExternalCommandMgr.Instance().getMainActivity());
				
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				lp.setMargins(0, 25, 0, 0);
				convertView.setBackgroundColor(Color.argb(255, 254, 254, 247));
				((LinearLayout)convertView).addView(_gridItem, lp);
				
			} else {
				// A recycled cell shows this position's item instead of the one it was made for.
				ArrayViewItem _viewItem = ArrayViewModel.ArrayViewItems.get(position);
				ArrayViewControl_Grid_Item _gridItem = (ArrayViewControl_Grid_Item) ((LinearLayout)convertView).getChildAt(0);
				_gridItem.setViewText(_viewItem.GetValue("Name"));
				_gridItem.setViewControl(listUIViewControl.get(position).ToThumbnail());
				_gridItem.setTag(_viewItem);
			}
			return convertView;
		}
	}

	public void DisposeView() {
		for(UIViewControlBase _uiViewControl:listUIViewControl){
			_uiViewControl.DisposeView();
		}
		listUIViewControl.clear();
	}

	public void RefreshView() {
		
	}

	public void setCurrentUrl(String value) {
		try {
			// On failure the error is logged and the previous URL is kept.
			this.currentUrl= MyTools.Instance().GetLocalAbsoluteUrl(value);
		} catch (Exception e) {
			MyLog.Instance().WriteErrorLog(e);
		}
	}

	public String getCurrentUrl() {
		return this.currentUrl;
	}

	public boolean InvokeScript(String _method) {
		// Calls go straight to the web extension page rather than to the child views, and true is
		// returned regardless of the outcome.
		UIViewMgr.Instance().getWebExtPage().InvokeScript(_method);
		return true;
	}

	public Drawable ToThumbnail() {
		// An empty grid has no thumbnail.
		if(listUIViewControl.size()<=0){
			return null;
		}
		return listUIViewControl.get(0).ToThumbnail();
	}

	public ArrayViewModel getArrayViewModel() {
		return ArrayViewModel;
	}

	public void setArrayViewModel(ArrayViewModel arrayViewModel) {
		ArrayViewModel = arrayViewModel;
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
