/*
 * Shows the views of an ArrayViewModel as rows of a vertical ListView. LoadModel disposes the
 * previous children, then resolves each item's Url and asks UIViewMgr to build a view of the
 * item's SrcViewType. It stores those views in listUIViewControl and installs an adapter whose
 * rows show each item's Name beside that view's thumbnail. Zoom, edit, dispose and thumbnail
 * requests go to the children, while script calls go straight to the manager's web extension page.
 */
package com.z012.single.z012v3.UIView.ArrayView.List;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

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

public class ArrayViewControl_List  extends LinearLayout implements UIViewControlBase {

	private ListView panel_List;  
	private String currentUrl;
	/**
	 * Holds one child per model item, in model order. The adapter reads this list and
	 * ArrayViewItems at the same position, so the two must stay the same length.
	 */
	private List<UIViewControlBase> listUIViewControl=new ArrayList<UIViewControlBase>();
	private ViewBaseControl viewControler=new ViewBaseControl(this);
	public ArrayViewModel ArrayViewModel;
	 
	public ArrayViewControl_List() {
		super(ExternalCommandMgr.Instance().getMainActivity());
		
		 InitializeComponent();
	}
	
	/**
	 * Fills this layout with a single ListView that matches the parent size; the list shows
	 * nothing until LoadModel gives it an adapter.
	 */
	private void InitializeComponent()
    {   
				this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				
				panel_List = new ListView(ExternalCommandMgr.Instance().getMainActivity());  
				this.addView(panel_List,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					
    }

	@Override
	public void DisposeView() {
				
				for (UIViewControlBase _uiViewControl : listUIViewControl) {
					_uiViewControl.DisposeView();
				}
				
				// Children are disposed before the list is replaced, so a later LoadModel starts
				// from an empty list; the adapter that reads them goes too.
				listUIViewControl=new ArrayList<UIViewControlBase>();
				panel_List.setAdapter(null);
	   
	}

	@Override
	public void RefreshView() {
				 
      
	}
	 
	@Override
	public void setCurrentUrl(String value) {
		try {
			// If the conversion throws, the error is logged and currentUrl keeps its previous
			// value.
			currentUrl = MyTools.Instance().GetLocalAbsoluteUrl( value);
		} catch (Exception e) {
			 MyLog.Instance().WriteErrorLog(e);
		}
	
	}
	 
	@Override
	public Drawable ToThumbnail() {
		// With no children loaded there is no thumbnail; otherwise the first item's thumbnail
		// stands for the whole list.
		if(listUIViewControl.size()<=0){
			return null;
		}
		else{
			return listUIViewControl.get(0).ToThumbnail();
		}
	}

	@Override
	public String getCurrentUrl() {
		
		return currentUrl;
	}

	@Override
	public boolean InvokeScript(String _method) {
		 
		// Children are not asked to run the script; it always goes to the web extension page, and
		// true is reported whatever that call does.
		UIViewMgr.Instance().getWebExtPage().InvokeScript( _method); 
		 
		return true;
	}
	 

	public void LoadModel(ArrayViewModel _arrayViewModel) {
		
		this.DisposeView();
		
	    this.ArrayViewModel = _arrayViewModel;
		 
	    if (this.ArrayViewModel != null) {
	        
	        for (int i = 0; i < this.ArrayViewModel.ArrayViewItems.size(); i++) {
	         
	            ArrayViewItem _viewItem = this.ArrayViewModel.ArrayViewItems
	                .get(i);
	            
	            String _url = "";
	            // A failed URL lookup is logged, and the item still gets a view built from the
	            // unresolved default.
	            try {
					_url = SysEnvironment.Instance().getCurrentApp().GetLocalFullUrl(_viewItem.GetValue("Url"));
				} catch (Exception e) {
					 MyLog.Instance().WriteErrorLog(e);
				}

	            
	            UIViewControlBase _view 
	            		=UIViewMgr.Instance().NewOneView(_url,_viewItem.GetValue( "SrcViewType"));
	            // Exactly one view is added per item, which keeps this list aligned by index with
	            // ArrayViewItems.
	            listUIViewControl.add(_view);
	 
	        }
	        
	        ArrayViewListAdapter adapter = new ArrayViewListAdapter();  
	     
	        panel_List.setAdapter(adapter);
	        // Only a non-null model gets an adapter and the loaded event; a null model leaves the
	        // list empty after DisposeView.
	        getViewControler().FireViewLoadedEvent();
	    }

	}


	 
	class ArrayViewListAdapter extends BaseAdapter {  


       @Override  
       public int getCount() {  
           return ArrayViewModel.ArrayViewItems.size();  
       }  

       @Override  
       public Object getItem(int position) {  
           // Rows carry their ArrayViewItem as a tag, so the adapter exposes no item object here.
           return null;  
       }  

       @Override  
       public long getItemId(int position) {  
           return position;  
       }  

       @Override  
       public View getView(int position, View convertView, ViewGroup parent) {
           
        
			ArrayViewItem _viewItem=ArrayViewModel.ArrayViewItems.get(position);
			UIViewControlBase _view=listUIViewControl.get(position);
			// Each call builds a fresh row instead of reusing convertView: a list item with the
			// Name text and the child's thumbnail, wrapped in a new LinearLayout.
			ArrayViewControl_List_Item _listViewItem=new ArrayViewControl_List_Item();
			_listViewItem.setViewText(_viewItem.GetValue("Name"));
			_listViewItem.setViewControl(_view.ToThumbnail());
			_listViewItem.setTag(_viewItem);
			
			LinearLayout _LinearLayout= new LinearLayout(ExternalCommandMgr.Instance().getMainActivity());
			_LinearLayout.addView(_listViewItem,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			
			
			convertView=_LinearLayout;
		 		
           return convertView;  
       }  
   }  


	@Override
	public void setZoomable(boolean value) {
		
		// The flag reaches only the children loaded now; views created by a later LoadModel are
		// not given it again.
		for (UIViewControlBase _uiViewControl : listUIViewControl) {
			_uiViewControl.setZoomable(value);
		}
		
	}

	@Override
	public UIViewAbstractFactory getUIViewFactory() {
		return UIViewFactory_ArrayView.Instance();
	}

	@Override
	public ViewBaseControl getViewControler() {
		return this.viewControler;
	}
	 
	@Override
	public void setEditable(boolean value) {
		for (UIViewControlBase _uiViewControl : listUIViewControl) {
			_uiViewControl.setEditable(value);
		}
		
	}

	 
	 
}
