/*
 * Stacks child views vertically in three bands. LoadModel builds one view per ArrayViewItem
 * through UIViewMgr, wraps it in an ArrayViewControl_VLayout_Item and sorts it by its Dock value
 * into top, bottom or fill groups. Top and bottom items keep their own fixed heights, whose sum is
 * kept in totalnum, and each fill item gets the browser height left over. Script calls and the
 * zoom and edit settings go to every child in listUIViewControl, which DisposeView clears before
 * each reload.
 */
package com.z012.single.z012v3.UIView.ArrayView.VLayout;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.z012.single.z012v3.UIView.ArrayView.ArrayViewItem;
import com.z012.single.z012v3.UIView.ArrayView.ArrayViewModel;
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

public class ArrayViewControl_VLayout extends LinearLayout implements UIViewControlBase
{
	private String currentUrl;     

	public ArrayViewModel ArrayViewModel;
	/**
	 * Sum of the Top and Bottom heights from the last LoadModel; fill views are sized from
	 * BrowserHeight minus this.
	 */
	public int totalnum=0;
	private List<UIViewControlBase> listUIViewControl = new ArrayList<UIViewControlBase>();

	public ArrayViewModel getArrayViewModel() 
	{
		return ArrayViewModel;
	}

	public void setArrayViewModel(ArrayViewModel arrayViewModel) 
	{
		this.ArrayViewModel = arrayViewModel;
	}

	private ViewBaseControl viewControler=new ViewBaseControl(this);
	
	public ArrayViewControl_VLayout() 
	{
		super(ExternalCommandMgr.Instance().getMainActivity());
		InitializeComponent();
	}

	private void InitializeComponent()
	{
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		setOrientation(LinearLayout.VERTICAL);
		
	}

	@Override
	public void DisposeView()
	{
		for (UIViewControlBase _uiViewControl:listUIViewControl)
		{
			_uiViewControl.DisposeView();
		}
		listUIViewControl.clear();          
		removeAllViews();
	}

	@Override
	public void RefreshView() 
	{
	}


	@Override
	public void setCurrentUrl(String value) 
	{
		try 
		{
			currentUrl = MyTools.Instance().GetLocalAbsoluteUrl(value);
		} 
		catch (Exception e) 
		{
			MyLog.Instance().WriteErrorLog(e);
		}
	}

	@Override
	public String getCurrentUrl() 
	{
		return currentUrl;
	}


	
	
	
	

	@Override
	public boolean InvokeScript(String _method) 
	{
		// Every child gets the call; the web extension page gets it only if none reports handling
		// it, and true is returned either way.
		boolean _result=false;
		for (UIViewControlBase _uiViewControl:listUIViewControl)
		{
			if (_uiViewControl.InvokeScript(_method))
				_result=true;
		}

		
		if (!_result)
			 UIViewMgr.Instance().getWebExtPage().InvokeScript(_method);
		return true;   
	}

	@Override
	public Drawable ToThumbnail() 
	{
		if (listUIViewControl.size()<=0) return null;
		return listUIViewControl.get(0).ToThumbnail();
		
	}

	public void LoadModel(ArrayViewModel _arrayViewModel) 
	{
		DisposeView();
		// Reset along with the children so heights from an earlier model are not counted again.
		totalnum=0;
		this.ArrayViewModel = _arrayViewModel;

		// A null model leaves the layout empty and fires no loaded event.
		if (this.ArrayViewModel==null) return;

		List<ArrayViewControl_VLayout_Item> _dockViews=new ArrayList<ArrayViewControl_VLayout_Item>();
		List<ArrayViewControl_VLayout_Item> _topViews=new ArrayList<ArrayViewControl_VLayout_Item>();
		List<ArrayViewControl_VLayout_Item> _bottomViews=new ArrayList<ArrayViewControl_VLayout_Item>();
		 
		for(int i=0;i< ArrayViewModel.ArrayViewItems.size();i++)
		{
			final ArrayViewItem _viewItem=ArrayViewModel.ArrayViewItems.get(i);
		 
			String _url=""; 
			try 
			{
				_url = SysEnvironment.Instance().getCurrentApp().GetLocalFullUrl(_viewItem.GetValue("Url"));
			} 
			catch (Exception e) 
			{
				MyLog.Instance().WriteErrorLog(e);
			}

			final UIViewControlBase _view = UIViewMgr.Instance().NewOneView(_url, _viewItem.GetValue("SrcViewType"));
			// If NewOneView yields null the item is skipped: no band, nothing added to totalnum,
			// nothing added to listUIViewControl.
			final View _viewControl=(View)_view;
			ArrayViewControl_VLayout_Item _arrayViewControl_VLayout=new ArrayViewControl_VLayout_Item();

			if (_viewControl != null)
			{
				String _dockType = _viewItem.GetValue("Dock");
				if (_dockType == null) _dockType = "";

				 

				// Height is converted with strToInt, given 100 as its second argument, and becomes
				// the item's fixed height when it docks Top or Bottom.
				_arrayViewControl_VLayout.setHeight_num(MyTools.Instance().strToInt(_viewItem.GetValue("Height"),100));

				// The wrapper keeps its source ArrayViewItem as its tag.
				_arrayViewControl_VLayout.setTag(_viewItem);

				_arrayViewControl_VLayout.addView(_viewControl);

				
				
				// Dock matching is exact and case-sensitive; any other value, or none, makes the
				// item a fill view that adds nothing to totalnum.
				if ("Top".equals(_dockType))
				{
					_topViews.add(_arrayViewControl_VLayout);
					totalnum+=_arrayViewControl_VLayout.getHeight_num();
				}
				else if ("Bottom".equals(_dockType))
				{
					_bottomViews.add(_arrayViewControl_VLayout);
					totalnum+=_arrayViewControl_VLayout.getHeight_num();
				}
				else
					_dockViews.add(_arrayViewControl_VLayout);
				
							
				listUIViewControl.add(_view);


				// Zoom and Editable are applied only when present, and only the exact string true
				// turns them on.
				String _zoomable = _viewItem.GetValue("Zoom");
				if (_zoomable != null)
					_view.setZoomable( _zoomable.equals("true"));

				
				String _editable = _viewItem.GetValue("Editable");
				if (_editable != null)
					_view.setEditable( _editable.equals("true"));
			
			}


		}


		// Bands are added top, fill, bottom, whatever the items' order in the model.
		for (int i=0;i<_topViews.size();i++)
		{
			addView(_topViews.get(i),new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, _topViews.get(i).getHeight_num()));
		}


		for (int i=0;i<_dockViews.size();i++)
		{
			// Each fill view gets the whole remainder: with BrowserHeight 800, a Top of 100 and a
			// Bottom of 60, every fill view is 640 high, so two fill views take 1280 between them.
			addView(_dockViews.get(i),new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,SysEnvironment.Instance().BrowserHeight-totalnum));
		}


		for (int i=0;i<_bottomViews.size();i++)
		{
			addView(_bottomViews.get(i),new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, _bottomViews.get(i).getHeight_num()));
		}

		 
		 


		viewControler.FireViewLoadedEvent();

	}

	@Override
	public void setZoomable(boolean value) 
	{
		for (UIViewControlBase _uiViewControl:listUIViewControl)
			_uiViewControl.setZoomable(value);
	}

	@Override
	public UIViewAbstractFactory getUIViewFactory()
	{
		return null;
	}

	@Override
	public ViewBaseControl getViewControler()
	{
		return viewControler;
	}

	@Override
	public void setEditable(boolean value) 
	{
		for (UIViewControlBase _uiViewControl:listUIViewControl)
			_uiViewControl.setEditable(value);
	}
	 
}
