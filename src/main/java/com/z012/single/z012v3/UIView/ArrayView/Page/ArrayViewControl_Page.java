/*
 * Shows the views of an ArrayViewModel as swipeable pages, with a row of dot indicators laid over
 * the bottom edge. LoadModel clears the old pages and dots, then builds a view for each item
 * through UIViewMgr. It detaches each view from any ViewFlipper parent, then stores it in both
 * pageViews and listUIViewControl. Next it draws one dot per page and installs a new pager adapter
 * and page listener. The adapter adds and removes the stored page views on demand, and the
 * listener redraws every dot whenever the selected page changes. Both inner classes read the outer
 * pageViews and imageViews fields, so these must stay in step.
 */
package com.z012.single.z012v3.UIView.ArrayView.Page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.z012.single.z012v3.UIView.ArrayView.ArrayViewItem;
import com.z012.single.z012v3.UIView.ArrayView.ArrayViewModel;
import com.z012.single.z012v3.UIView.ArrayView.UIViewFactory_ArrayView;
import com.z012.single.z012v3.UIView.ImageView.ImageViewControl;
import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;
import com.z012.single.z012v3.UIView.UIViewMgr;
import com.z012.single.z012v3.UIView.ViewBaseControl;

import java.util.ArrayList;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.deviceadpater.MyTools;
import z012.java.model.SysEnvironment;

public class ArrayViewControl_Page extends FrameLayout implements UIViewControlBase{

	/**
	 * One Paint is shared by all the dot drawing; its colour is set just before each circle is
	 * drawn.
	 */
	private  Paint  p;
	private ViewPager viewPager;
	/**
	 * Holds the pages in model order, skipping items that produced no view; imageViews gets one
	 * dot per entry.
	 */
	private ArrayList<View> pageViews=new ArrayList<View>();  
	private ImageView imageView;
	private ImageView[] imageViews;
	private ViewGroup group;  
	private String currentUrl;
	private ArrayList<UIViewControlBase> listUIViewControl=new ArrayList<UIViewControlBase>();
	public ArrayViewModel ArrayViewModel;
	private ViewBaseControl viewControler=new ViewBaseControl(this);
	

	public ArrayViewControl_Page(Context context) {
		super(context);
		InitializeComponent();	
	}
	
	
	/**
	 * Stacks two children: the ViewPager, then a full-size RelativeLayout. FrameLayout draws later
	 * children on top, so the transparent horizontal dot row, aligned to that layout's bottom,
	 * sits over the pages.
	 */
	private void InitializeComponent()
    {
	    	p = new Paint();
	        FrameLayout.LayoutParams lp =new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
	           		 LayoutParams.MATCH_PARENT);
	        
	        this.setLayoutParams(lp);
	        
	  
	        
	        viewPager = new ViewPager(ExternalCommandMgr.Instance().getMainActivity());
	        LinearLayout.LayoutParams lp1 =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
	        
	        viewPager.setLayoutParams(lp1);
	        
	        this.addView(viewPager);
	        
	        
	        RelativeLayout rl=new RelativeLayout(ExternalCommandMgr.Instance().getMainActivity());
	        
	        RelativeLayout.LayoutParams lp3
	        =new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
	        		LayoutParams.MATCH_PARENT);
	        
	        
	        rl.setLayoutParams(lp3);
	        
	        LinearLayout tempLayout=new LinearLayout(ExternalCommandMgr.Instance().getMainActivity());
	        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        mp.setMargins(0, 0, 0, 0);
	    
	        RelativeLayout.LayoutParams lp2
	                = new RelativeLayout.LayoutParams(mp);
	        
	     
	           tempLayout.setGravity(Gravity.CENTER_HORIZONTAL);
	           tempLayout.setOrientation(LinearLayout.HORIZONTAL);
	        
	           tempLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
	  
	           lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        tempLayout.setLayoutParams(lp2);
	        
	        group =tempLayout;
	        
	   
	        rl.addView(group);
	      
	        this.addView(rl);
    }
	 
	 
	@Override
	public String getCurrentUrl() {
		 
		return currentUrl;
	}

	@Override
	public void setCurrentUrl(String value) {
		 
		try {
			// If the conversion throws, the error is logged and currentUrl keeps its previous
			// value.
			currentUrl = MyTools.Instance().GetLocalAbsoluteUrl(value);
		} catch (Exception e) {
			 MyLog.Instance().WriteErrorLog( e);
		}
	
	}
 
	@Override
	public void DisposeView() {
	  
		for (UIViewControlBase _uiViewControl : listUIViewControl) {
			_uiViewControl.DisposeView();
		}
		
		// Only the children are released here; LoadModel clears pageViews and the dot row itself.
		listUIViewControl=new ArrayList<UIViewControlBase>();
	}

	@Override
	public void RefreshView() {
	 
		
	}

	@Override
	public boolean InvokeScript(String _method) {
		// Every child is offered the script. The web extension page is used only when no child
		// reports true, and the method returns true either way.
		boolean _result=false;
		for (UIViewControlBase _uiViewControl : listUIViewControl) {
			if(_uiViewControl.InvokeScript(_method)){
				_result=true;
			}	
		}
		
		if(!_result){
			UIViewMgr.Instance().getWebExtPage().InvokeScript(_method);
		}
		return true;
	}

	public void LoadModel(ArrayViewModel _arrayViewModel) {
		// The reset happens before the model is read, so a null model still leaves no old pages or
		// dots behind.
		this.DisposeView();
		pageViews.clear();
		group.removeAllViews();
		
	    this.ArrayViewModel = _arrayViewModel;
		 
	    if (this.ArrayViewModel != null) {
	        
	    	for ( ArrayViewItem _viewItem : this.ArrayViewModel.ArrayViewItems) {
				
	         
	           
	            
	            String _url = "";
	            try {
					_url = SysEnvironment.Instance().getCurrentApp().GetLocalFullUrl(_viewItem.GetValue("Url"));
				} catch (Exception e) {
					 MyLog.Instance().WriteErrorLog(e);
				}

	            
	            UIViewControlBase _view 
	            		=UIViewMgr.Instance().NewOneView(_url,_viewItem.GetValue( "SrcViewType"));
	       		 
	            // Image pages get changeScaleType applied before they are shown.
	            if (_view instanceof ImageViewControl) {

	        		ImageViewControl _viewControl=(ImageViewControl)_view;
	        		_viewControl.changeScaleType(); 
	        		ViewParent parent = _viewControl.getParent();
	        		
	        		// A view can have only one parent, and ViewPager.addView in instantiateItem
	        		// throws if it still has one; only a ViewFlipper parent is detached here.
	        		if (parent != null && parent instanceof ViewFlipper) { 
	        			 ((ViewFlipper)parent).removeView(_viewControl); 
	        		} 
	        		
	        		pageViews.add(_viewControl);
	        		_viewControl.setTag(_viewItem);
	        		listUIViewControl.add(_view);
	        		
	        	}else{

	        		View _viewControl=(View)_view;
	        		
	        		// A null view fails the instanceof test above and ends up here, so the item is
	        		// skipped with no page and no dot. pageViews can therefore be shorter than
	        		// ArrayViewItems.
	        		if(_viewControl!=null){
	        			
	        			     ViewParent parent1 = _viewControl.getParent();
	 	        		
	 	        		     if (parent1 != null && parent1 instanceof ViewFlipper) { 
	 	        			      ((ViewFlipper)parent1).removeView(_viewControl); 
	 	        		     } 
	 	        		
	 	        		
	 	        			pageViews.add(_viewControl);
	 	        			_viewControl.setTag(_viewItem);
	 	        			listUIViewControl.add(_view);
	        			
	        			
	        		}
	        		
	        		
	        				
	        	}
	            
	    		
	 
	        }
	    	
	    	imageViews = new ImageView[pageViews.size()];
    		
    		for (int i = 0; i < pageViews.size(); i++) {  
    			 
    			imageView = new ImageView(ExternalCommandMgr.Instance().getMainActivity());
    			// Each dot is 20 by 20 with 20 pixels of left and right padding, which spaces the
    			// dots apart.
    			LayoutParams layoutParams =new LayoutParams(20, 20);
    			
    			imageView.setLayoutParams( layoutParams);
    			imageView.setPadding(20, 0, 20, 0);
    			imageViews[i] = imageView;
    			  
    			// Dot 0 starts selected because the pager opens on page 0. It is a radius-5 circle
    			// in the selected colour, while the others are radius-4 circles in the dark
    			// colour, each centred at (9,9) on an 18 by 18 bitmap.
    			if (i == 0) {
    				 
    				
    				Bitmap mBitmap = Bitmap.createBitmap(18, 18, Config.ARGB_8888);  
    				
    				p.setColor(Color.argb(191, 0, 177, 31));  
    					  
    				Canvas canvas = new Canvas(mBitmap);  
    				p.setAntiAlias(true);  
    				canvas.drawCircle(9, 9, 5,p);
    				Drawable drawable = new BitmapDrawable(mBitmap); 
    				
    				imageViews[i].setBackgroundDrawable(drawable); 
				}else{
					Bitmap mBitmap = Bitmap.createBitmap(18, 18, Config.ARGB_8888);  
					
    				p.setColor(Color.argb(255, 6, 6, 6));  
    					  
    				Canvas canvas = new Canvas(mBitmap);  
    				p.setAntiAlias(true);  
    				canvas.drawCircle(9, 9, 4,p);
    				Drawable drawable = new BitmapDrawable(mBitmap); 
    				
    				imageViews[i].setBackgroundDrawable(drawable); 
				}
    			  
    			group.addView(imageViews[i]);

    		}  
   
    		// A new adapter is set on every load so the pager reads the rebuilt pageViews; the
    		// listener keeps the dots in step with swipes.
    		viewPager.setAdapter(new GuidePageAdapter());  
    		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
    		
    		
    		getViewControler().FireViewLoadedEvent();
    		
	    }
		
		 
	}

	@Override
	public Drawable ToThumbnail() {
		if(listUIViewControl.size()<=0){
			return null;
		}
		else{
			return listUIViewControl.get(0).ToThumbnail();
		}
	}

	class GuidePageAdapter extends PagerAdapter {  
	    @Override  
	    public int getCount() {  
	        return pageViews.size();  
	    }  

	    @Override  
	    public boolean isViewFromObject(View view, Object object) {  
	        // instantiateItem returns the page view itself as its key, so identity comparison is
	        // enough.
	        return view== object;  
	    }  

	    @Override  
	    public int getItemPosition(Object object) { 

	    	
	        return super.getItemPosition(object);
	    } 
	    
	  
	    @Override  
	    public void destroyItem (View container, int position, Object object) {
	      
	    	// Errors while removing a page are logged instead of thrown, so paging goes on.
	    	try{
	        pageViews.get(position).clearFocus();
	        
	        
	         
	       ((ViewPager)container).removeView(pageViews.get(position));    
	    	} catch (RuntimeException e){
			 MyLog.Instance().WriteErrorLog( e);	
	    	}
	    }  

	    @Override  
	    public void finishUpdate(View container) {  
	    }  

	    @Override  
	    public Object instantiateItem(View container, int position) {  
	    	 ((ViewPager)container).addView(pageViews.get(position));    
	    	
	        // The stored view doubles as the key matched by isViewFromObject.
	        return pageViews.get(position);  
	    }  

	    @Override  
	    public void restoreState(Parcelable state, ClassLoader loader) {  
	    }  

	    @Override  
	    public Parcelable saveState() {  
	        // Returning no state means the pager restores nothing across saves.
	        return null;  
	    }  

	    @Override  
	    public void startUpdate(View container) {  
	    }  
	}  

	
	class GuidePageChangeListener implements OnPageChangeListener {

		@Override  
	    public void onPageScrollStateChanged(int state) {  
	    }  

	    @Override  
	    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {  
	    }  

	    @Override  
	    public void onPageSelected(int position) {  
	
	    	
	    	// Every dot is redrawn. For example, selecting position 2 of 4 draws dot 2 as the
	    	// large selected circle and dots 0, 1 and 3 as small dark ones. imageViews has the
	    	// same length as pageViews, so each page index has a dot.
	    	for (int i = 0; i < imageViews.length; i++) {  
	    		
	    		if(position!=i){
	    			Bitmap mBitmap = Bitmap.createBitmap(18, 18, Config.ARGB_8888);	
	  	    	    
	    	    						
	    	  	  p.setColor(Color.argb(255, 6, 6, 6));  					
	      	  Canvas canvas = new Canvas(mBitmap);  		      	  
	      	  p.setAntiAlias(true);  	
	      	  canvas.drawCircle(9, 9, 4,p);
	      	  Drawable drawable = new BitmapDrawable(mBitmap); 	      				     
	      		imageViews[i].setBackgroundDrawable(drawable); 
	    		}else{
	    			
	    			Bitmap mBitmap = Bitmap.createBitmap(18, 18, Config.ARGB_8888);	
	    	  	    
    						
    	  	  p.setColor(Color.argb(191, 0, 177, 31) ); 	
      	  Canvas canvas = new Canvas(mBitmap);  
      	         
      	  p.setAntiAlias(true);  
      
      	  canvas.drawCircle(9, 9, 5,p);
      		  Drawable drawable = new BitmapDrawable(mBitmap); 

			    
      			imageViews[i].setBackgroundDrawable(drawable); 
	    		}
	    	}  
	    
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
