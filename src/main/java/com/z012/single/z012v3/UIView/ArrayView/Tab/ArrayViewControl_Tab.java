/*
 * Shows a set of child views as tabs. LoadModel discards any earlier children, asks UIViewMgr to
 * build one view per ArrayViewItem from its Url and SrcViewType, and adds each as a tab labelled
 * by its Name. The tab strip and content frame are built once in the constructor, and
 * updateTabBackground restyles the strip after loading and on each tab change. Script calls and
 * the zoom and edit settings go to every child in listUIViewControl.
 */
package com.z012.single.z012v3.UIView.ArrayView.Tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.ViewFlipper;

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

public class ArrayViewControl_Tab extends ViewFlipper implements UIViewControlBase 
{
	private String currentUrl;
	public String ViewType;
	public ArrayViewModel ArrayViewModel;
	
	private List<UIViewControlBase> listUIViewControl = new ArrayList<UIViewControlBase>();
    
	/**
	 * Counter used as the tag of each new tab; it is static, so all instances share it, and a
	 * constructor call resets it to 0 while LoadModel only increments it.
	 */
	public static int PageNum=0;


	private TabHost      tabHost;   
	private TabWidget    tabWidget;


	public ArrayViewControl_Tab(Context context) 
	{
		super(context);
		PageNum =0;
		InitializeComponent();
	}

	/**
	 * TabHost.setup() finds the strip and content frame by the ids android.R.id.tabs and
	 * android.R.id.tabcontent, so both must be added before it runs. The frame is padded 60 px at
	 * the top so content starts below the 60 px strip.
	 */
	private void InitializeComponent()
	{
		setLayoutParams(new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.FILL_PARENT, android.widget.FrameLayout.LayoutParams.FILL_PARENT));

 
		tabHost = new TabHost(ExternalCommandMgr.Instance().getMainActivity(),null);   
		tabHost.setLayoutParams(new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));   

		tabWidget = new TabWidget(ExternalCommandMgr.Instance().getMainActivity());   
		tabWidget.setId( android.R.id.tabs);   
		
		tabHost.addView(tabWidget, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,60));   

		FrameLayout tabContent = new FrameLayout(ExternalCommandMgr.Instance().getMainActivity());   
		tabContent.setId(android.R.id.tabcontent);   
		tabContent.setPadding(0, 60, 0, 0);
		
		tabHost.addView(tabContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));   
	
		tabHost.setup();  
		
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
	public void DisposeView()
	{
		for (UIViewControlBase _uiViewControl:listUIViewControl)
		{
			_uiViewControl.DisposeView();
		}
		listUIViewControl.clear(); 
		tabHost.clearAllTabs();
		removeAllViews();
	}

	@Override
	public void RefreshView() 
	{
	}

	@Override
	public boolean InvokeScript(String _method)
	{
		// Every child gets the call, not just the first that handles it; the web extension page
		// gets it only if none does, and true is returned either way.
		boolean _result = false;
		for (UIViewControlBase _uiViewControl:listUIViewControl)
		{
			if (_uiViewControl.InvokeScript(_method))
			{
				_result = true;
			}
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
		this.ArrayViewModel = _arrayViewModel;

		// A null model leaves the control empty and fires no loaded event.
		if (this.ArrayViewModel==null) 
			return;

		

		for (ArrayViewItem _viewItem:this.ArrayViewModel.ArrayViewItems)
		{
			// If resolving the Url throws, the error is logged and the empty string still goes to
			// NewOneView.
			String _url="";
			try 
			{
				_url = SysEnvironment.Instance().getCurrentApp().GetLocalFullUrl(_viewItem.GetValue("Url"));
			} 
			catch (Exception e) 
			{
				MyLog.Instance().WriteErrorLog(e);
			}

			UIViewControlBase _view = UIViewMgr.Instance().NewOneView(_url, _viewItem.GetValue("SrcViewType"));
			listUIViewControl.add(_view);
			final View _viewControl=(View)_view;
			String _name=_viewItem.GetValue("Name");
			if (_name==null) _name="";

			TabHost.TabSpec _tabSpec = tabHost.newTabSpec(""+PageNum);
			_tabSpec.setIndicator(_name);
			// The TabHost calls this when it needs the tab's content; the child view already
			// exists and is only wrapped in a vertical panel here.
			_tabSpec.setContent(new TabHost.TabContentFactory() {
				@Override
				public View createTabContent(String tag) 
				{
					LinearLayout panel=new LinearLayout(ExternalCommandMgr.Instance().getMainActivity());
					panel.setLayoutParams(new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.FILL_PARENT,android.widget.FrameLayout.LayoutParams.WRAP_CONTENT));
					panel.setOrientation(LinearLayout.VERTICAL);
					panel.addView(_viewControl);
					return panel;
				}
			});

			tabHost.addTab(_tabSpec); 
			PageNum++;
			
		}
		
		 
		// Styles the strip for the initial tab, since the listener fires only on later switches.
		updateTabBackground(tabHost);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			 
			@Override
			public void onTabChanged(String tabId) 
			{
				updateTabBackground(ArrayViewControl_Tab.this.tabHost);
				
			}
		});

		this.addView(tabHost);
		this.viewControler.FireViewLoadedEvent();
		
	}
	
	 

    private void updateTabBackground(TabHost tabHost) 
    {   
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
        {   
        	View _tabView=tabHost.getTabWidget().getChildAt(i);
        	 
        	_tabView.getLayoutParams().height = 60;
        	
        	// Relies on each indicator holding a TextView with id android.R.id.title, as the
        	// text-only setIndicator in LoadModel gives.
        	TextView tv = (TextView) _tabView.findViewById(android.R.id.title);
        	tv.setTextColor( Color.BLACK );
        	tv.setTextSize(16);
        	
            // With three tabs and tab 1 current, tab 1 turns light gray and tabs 0 and 2 gray.
            if ( tabHost.getCurrentTab() ==i ) 
            {                
                  
                _tabView.setBackgroundColor(Color.LTGRAY);   
            }
            else{  
            	
            	 
                _tabView.setBackgroundColor(Color.GRAY);   
            }   
        }   
    } 

	@Override
	public UIViewAbstractFactory getUIViewFactory() 
	{
		return UIViewFactory_ArrayView.Instance();
	}

	@Override
	public ViewBaseControl getViewControler() 
	{
		return viewControler;
	}

	private ViewBaseControl viewControler=new ViewBaseControl(this);

	@Override
	public void setZoomable(boolean value) 
	{
		for (UIViewControlBase _uiViewControl:listUIViewControl)
			_uiViewControl.setZoomable(value);
	}

	@Override
	public void setEditable(boolean value) 
	{
		for (UIViewControlBase _uiViewControl:listUIViewControl)
			_uiViewControl.setEditable(value);
	}


}
