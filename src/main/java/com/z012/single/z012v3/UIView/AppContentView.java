/*
 * Hosts one page control at a time inside an inner ViewFlipper and switches pages with a named
 * animated transition. ShowViewAnimation wraps the incoming control in an AppWaitingView and
 * places it in the inner flipper with the chosen animation. It then records the wrapper and the
 * control; both fields are set together there and cleared together by DisposeView. The remaining
 * interface methods forward to the current control, and several of them do nothing or return an
 * empty result while none is shown.
 */
package com.z012.single.z012v3.UIView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyTools;

public class AppContentView extends ViewFlipper implements UIViewControlBase{
	/**
	 * Inner flipper that holds the wrapped pages; it is the only child added to this view, and
	 * every transition adds to or removes from it.
	 */
	private ViewFlipper panel_content;
	private UIViewControlBase currentControl;
	/**
	 * Wrapper around currentControl inside panel_content; the next transition animates it out or
	 * removes it.
	 */
	private AppWaitingView currentWaitingView;
	private ViewBaseControl viewControler=new ViewBaseControl(this);
	
	public AppContentView(Context context) {
		super(context);
		
		InitializeComponent();
		// Fired after InitializeComponent, so the inner flipper is already attached when the
		// loaded event goes out.
		viewControler.FireViewLoadedEvent();
	}
	
	private void InitializeComponent(){
		panel_content=new ViewFlipper(ExternalCommandMgr.Instance().getMainActivity());
		panel_content.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT));
		this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT));
		addView(panel_content);
	}
	
	public UIViewControlBase getCurrentControl(){
		return currentControl;
	}
	
	public void ShowViewAnimation(UIViewControlBase _newControl, String _url,String _animationType,int _animationTime,String _quicklyShow,
			IViewLoadedListener _viewLoadedListener){
		if (_newControl != null && _newControl instanceof View) {
			View _viewControl = (View) _newControl;
			// Showing the control that is already current does nothing, so no transition replays
			// and its URL is not reset.
			if (currentControl==_newControl) return;
			
			// With quicklyShow equal to "true" the URL is applied only after the transition, at
			// the end of this method; otherwise it is applied before the wrapper loads the view.
			boolean _quickUrl = false;
			if (_quicklyShow != null && _quicklyShow.equals("true"))
					_quickUrl = true;

			if (!_quickUrl && _url != null)
					_newControl.setCurrentUrl(_url);
			
			AppWaitingView _appWaitingView=new AppWaitingView(ExternalCommandMgr.Instance().getMainActivity(),_viewLoadedListener);
			// With no URL the view is loaded directly; with one, the wrapper first initialises
			// from the control's view controller and loads the view only if that returns true.
			if (_url==null)
				_appWaitingView.LoadView(_viewControl);
			else
				if (_appWaitingView.InitViewControl(_newControl.getViewControler()))
					_appWaitingView.LoadView(_viewControl);
			
			boolean _finishedAnimation=false;

			// Generic and unknown animation types are mapped to a concrete one and the loop runs again
			while (!_finishedAnimation){
				// Each concrete branch ends the loop; the mapping branches reset the flag, so the
				// loop runs at most three passes. A null or unknown type becomes "Fade" on the
				// second pass, and so does a cube with no view shown before.
				_finishedAnimation=true;
			
				// None swaps instantly: every child is cleared and the new wrapper becomes the
				// only one.
				if ("None".equals(_animationType)){
					panel_content.removeAllViews();
					panel_content.addView(_appWaitingView);
					
					currentWaitingView=_appWaitingView;
				}else
				if ("Fade".equals(_animationType)) {
					// Fade runs a 0-to-1 alpha on the whole inner flipper, then replaces only the
					// previous wrapper.
					AnimationSet animationSet = new AnimationSet(true);
					AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);

					animationSet.addAnimation(alphaAnimation);
					alphaAnimation.setDuration(MyTools.Instance().strToInt(_animationType, _animationTime));

					panel_content.startAnimation(animationSet);
					
					panel_content.removeView(currentWaitingView);
					panel_content.addView(_appWaitingView);
					
					currentWaitingView=_appWaitingView;
				}else
				if ("CubeFromRight".equals(_animationType) && currentWaitingView!=null) {
		            // The cube pivots on the centre of the outgoing wrapper, which is why this
		            // branch needs an earlier view. Fill-after keeps each wrapper at its final
		            // angle: 0 to -90 going out, 90 to 0 coming in.
		            float mCenterX=currentWaitingView.getWidth() / 2.0F;
		            float mCenterY=currentWaitingView.getHeight() / 2.0F;
		            
		            Rotate3d leftAnimation=new Rotate3d(0, -90, 0, 0, mCenterX, mCenterY);
		            Rotate3d rightAnimation=new Rotate3d(90, 0, 0, 0, mCenterX, mCenterY);
		            
		            leftAnimation.setFillAfter(true);
		            leftAnimation.setDuration(MyTools.Instance().strToInt(_animationType, _animationTime));
		            rightAnimation.setFillAfter(true);
		            rightAnimation.setDuration(MyTools.Instance().strToInt(_animationType, _animationTime));

		            currentWaitingView.startAnimation(leftAnimation);
		            _appWaitingView.startAnimation(rightAnimation);
		            
		            panel_content.removeAllViews();
		            panel_content.addView(_appWaitingView);
		            
		            currentWaitingView=_appWaitingView;
		            
		        }else
				if ("CubeFromLeft".equals(_animationType) && currentWaitingView!=null) {
		            float mCenterX=currentWaitingView.getWidth() / 2.0F;
		            float mCenterY=currentWaitingView.getHeight() / 2.0F;
		            
		            // Mirror of CubeFromRight: 0 to 90 going out, -90 to 0 coming in.
		            Rotate3d leftAnimation = new Rotate3d(0, 90, 0, 0, mCenterX, mCenterY);
		            Rotate3d rightAnimation = new Rotate3d(-90, 0, 0, 0, mCenterX, mCenterY);
		            
		            leftAnimation.setFillAfter(true);
		            leftAnimation.setDuration(MyTools.Instance().strToInt(_animationType, _animationTime));
		            rightAnimation.setFillAfter(true);
		            rightAnimation.setDuration(MyTools.Instance().strToInt(_animationType, _animationTime));

		            currentWaitingView.startAnimation(leftAnimation);
		            _appWaitingView.startAnimation(rightAnimation);
		            
		            panel_content.removeAllViews();
		            panel_content.addView(_appWaitingView);
		            
		            currentWaitingView=_appWaitingView;
		            
		        }else
				if ("SlideFromRight".equals(_animationType)) {
		            // The new wrapper is added after the current one, and showNext slides it in;
		            // removing the old wrapper afterwards leaves a single child.
		            AnimationUtil.setAnimation(panel_content,0);

					AnimationUtil.setDurationMillSecond(panel_content, MyTools.Instance().strToInt(_animationType, _animationTime));
					panel_content.addView(_appWaitingView);
					
					panel_content.showNext();
					panel_content.removeView(currentWaitingView);
					
					currentWaitingView=_appWaitingView;
		        }else
				if ("SlideFromLeft".equals(_animationType)){
					AnimationUtil.setAnimation(panel_content,1);
		            
		            AnimationUtil.setDurationMillSecond(panel_content, MyTools.Instance().strToInt(_animationType, _animationTime));
					panel_content.addView(_appWaitingView);
					
					panel_content.showNext();
					panel_content.removeView(currentWaitingView);

					currentWaitingView=_appWaitingView;
		        }else
				if ("FromLeft".equals(_animationType)) {
		            // Direction-only types resolve through DefaultAnimationStyle: "Cube" picks the
		            // cube variant, and null or anything else picks the slide. For example,
		            // FromLeft with style Cube and no earlier view becomes CubeFromLeft, fails its
		            // null check and ends as Fade on the third pass.
		            if (UIViewMgr.Instance().DefaultAnimationStyle!=null &&
		            		UIViewMgr.Instance().DefaultAnimationStyle.equals("Cube"))
		            		_animationType="CubeFromLeft";
		            else
		            		_animationType="SlideFromLeft";
		            _finishedAnimation=false;
		        }else
				if ("FromRight".equals(_animationType)) {
		            if (UIViewMgr.Instance().DefaultAnimationStyle!=null &&
		            		UIViewMgr.Instance().DefaultAnimationStyle.equals("Cube"))
		            		_animationType="CubeFromRight";
		            else
		            		_animationType="SlideFromRight";
		            _finishedAnimation=false;
		        }else{
		        	_animationType="Fade";
		            _finishedAnimation=false;
		        }
			}

			// Set after the transition, so getCurrentUrl and the other forwarders switch to the
			// new page only once it is placed.
			currentControl = _newControl;

			if (_quickUrl && _url != null)
				_newControl.setCurrentUrl(_url);
		}
	}

	@Override
	public void DisposeView(){
		// Guarded by the wrapper rather than the control: both are set together, so a non-null
		// wrapper means there is a control to dispose.
		if (currentWaitingView!=null){
			panel_content.removeAllViews();
			currentControl.DisposeView();
			currentControl=null;
			
			currentWaitingView = null;
		}
	}
	
	@Override
	public void RefreshView() {
		// Unlike the other forwarders this has no null check, so a page must have been shown
		// first.
		currentControl.RefreshView();
	}

	@Override
	public UIViewAbstractFactory getUIViewFactory() {
		return null;
	}

	@Override
	public boolean InvokeScript(String _method) {
		// Without a page the script goes to the web extension page and true is returned
		// regardless; with one, the page's own result is returned.
		if (currentControl==null)
			UIViewMgr.Instance().getWebExtPage().InvokeScript(_method);
		else
			return currentControl.InvokeScript(_method);
		return true;
	}

	@Override
	public ViewBaseControl getViewControler() {
		return viewControler;
	}

	@Override
	public void setZoomable(boolean value) {
		if (currentControl!=null) currentControl.setZoomable(value);
	}

	@Override
	public String getCurrentUrl() {
		if (currentControl==null) return ""; else
			return currentControl.getCurrentUrl();
	}

	@Override
	public void setCurrentUrl(String value) {
		if (currentControl!=null) currentControl.setCurrentUrl(value);
	}

	@Override
	public void setEditable(boolean value) {
		if (currentControl!=null) currentControl.setEditable(value);
	}

	@Override
	public Drawable ToThumbnail() {
		if (currentControl==null) return null;
		
		return currentControl.ToThumbnail();
	}

}
