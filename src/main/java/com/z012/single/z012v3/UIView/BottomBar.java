/*
 * Builds a horizontal strip of tab-like items at the bottom of the screen and turns taps on them
 * into script calls or page changes. SetBottomBarModel creates one BottomBarItem per entry, gives
 * each an equal share of the display width and stores each item's message model in bottomMap. A
 * tap resets the other items, shows the tapped item's selected image and indicator, and passes its
 * model to InvokeTouchEventForBottomBar, which runs a script or opens the target URL. Pages opened
 * with ShowNext are cached per full URL with the frame status and TopBar value to restore on
 * revisit. SetAppFrameView must run before named items are laid out.
 */
package com.z012.single.z012v3.UIView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.z012.single.z012v3.ExternalService;
import com.z012.single.z012v3.UIView.UIViewControl.PageShowIn;
import com.z012.single.z012v3.UIView.UIViewControl.PageShowNext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.model.SysEnvironment;
import z012.java.ui.UIMessageObject;

public class BottomBar extends LinearLayout{
	public List<BottomBarItem> allBottomButtons=new ArrayList<BottomBarItem>();
	/**
	 * Item-to-model map read on every tap; an item with no entry does nothing when tapped.
	 */
	public HashMap<BottomBarItem, Object> bottomMap=new HashMap<BottomBarItem, Object>();
	/**
	 * Per-item share of the display width, set in SetBottomBarModel before any item is created
	 * because initGUI reads it; it is 0 until then.
	 */
	private int width;
	/**
	 * Height of the bar and of each item: one eleventh of the browser width, scaled by screen
	 * density.
	 */
	private int DefaultHeight=(int)(SysEnvironment.Instance().BrowserWidth/11*AppFrameView.Density);
	
	/**
	 * Keyed by full local URL; each status holds the cached view, the frame status saved when that
	 * view was built, and the TopBar value.
	 */
	private HashMap<String, BottomBarStatus> cachedButton=new HashMap<String, BottomBarStatus>();
	/**
	 * Full URL of the ShowNext page last opened from the bar; tapping that page again rebuilds it
	 * instead of reusing the cache.
	 */
	private String currentUrl="";
	private AppFrameView appFrameView;
	
	public void SetAppFrameView(AppFrameView _appFrameView){
		appFrameView=_appFrameView;
	}
	
	public class BottomBarItem extends LinearLayout{
		private Button currentButton,_selectButton;
		private TextView currentTextView;
		
		public BottomBarItem(){
			super(ExternalCommandMgr.Instance().getMainActivity());
			
			initGUI();
		}
		
		public Button getButton(){
			return currentButton;
		}
		
		public void setSelectBottom(boolean isSelect){
			if (isSelect)
				_selectButton.setVisibility(VISIBLE);
			else
				_selectButton.setVisibility(GONE);
			invalidate();
		}
		
		public void setImage(BitmapDrawable _image){
			currentButton.setBackgroundDrawable(_image);
		}
		
		/**
		 * Attached to the button, the item and the label, so a tap anywhere on the item reaches
		 * the same listener.
		 */
		public void setListener(View.OnClickListener _listener){
			currentButton.setOnClickListener(_listener);
			this.setClickable(true);
			this.setOnClickListener(_listener);
			currentTextView.setOnClickListener(_listener);
		}
		
		public void setText(String _text){
			currentTextView.setText(_text);
		}

		/**
		 * Named items get a square icon of real_width/27 above the label, for example 40 for a
		 * real_width of 1080. Unnamed items let the button fill the item and hide the label and
		 * indicator. This reads appFrameView, so SetAppFrameView must have run.
		 */
		public void setAddName(boolean _isAddName){
			if (_isAddName){
				currentButton.setLayoutParams(new LayoutParams((int)appFrameView.real_width/27, 
						(int)appFrameView.real_width/27));
				currentTextView.setVisibility(VISIBLE);
			}else
			{
				currentButton.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
						16.0F));
				currentTextView.setVisibility(GONE);
				_selectButton.setVisibility(GONE);
			}
		}
		
		private void initGUI(){
			currentButton=new Button(ExternalCommandMgr.Instance().getMainActivity());
			this.setLayoutParams(new android.widget.LinearLayout.LayoutParams(width, DefaultHeight));
			currentButton.setLayoutParams(new LayoutParams(30,30));
			currentTextView=new TextView(ExternalCommandMgr.Instance().getMainActivity());
			currentTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			
			setOrientation(LinearLayout.VERTICAL);
			setGravity(Gravity.CENTER);
			
			// Thin cyan strip, 44 by 2, along the bottom of the item; it stays hidden until
			// setSelectBottom(true).
			_selectButton=new Button(ExternalCommandMgr.Instance().getMainActivity());
			_selectButton.setBackgroundColor(Color.CYAN);
			LinearLayout.LayoutParams bottomParas = new LayoutParams(44, 2);
			bottomParas.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
			_selectButton.setLayoutParams(bottomParas);
			_selectButton.setVisibility(GONE);
			
			this.addView(currentButton);
			this.addView(currentTextView);
			this.addView(_selectButton);
		}

	}
	
	public BottomBar(Context context) {
		super(context);
		
		LinearLayout.LayoutParams bottomParas = new LayoutParams(
				LayoutParams.FILL_PARENT, DefaultHeight);
		bottomParas.gravity = Gravity.BOTTOM;
		setLayoutParams(bottomParas);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		
		this.setBackgroundColor(Color.BLACK);
	}
	
	public void setBottomBarVisible(boolean _visible){
		if (_visible)
			this.setVisibility(BottomBar.VISIBLE);
		else
			this.setVisibility(BottomBar.GONE);
	}

	public BottomBarItem GetBottomButton(int _index){
		// Out-of-range indexes give null instead of throwing.
		return (_index<0||_index>=allBottomButtons.size())?null:allBottomButtons.get(_index);
	}

	public void ResetBottomBar(){
		allBottomButtons.clear();
		bottomMap.clear();
		removeAllViews();
		setBottomBarVisible(false);
	}
	
	public void SetBottomBarModel(BottomBarModel _bottomBarModel){
		ResetBottomBar();
		removeAllViews();
		allBottomButtons.clear();
		
		Display display=ExternalCommandMgr.Instance().getMainActivity().getWindowManager()
				.getDefaultDisplay();
		// Equal share per item: a 1080-pixel display with four buttons gives 270 each. An empty
		// button list divides by zero here.
		width=display.getWidth()/_bottomBarModel.BottomButtons.size();
		
		for (int i=0;i<=_bottomBarModel.BottomButtons.size()-1;i++){
			BottomButtonItem _bottomButton=_bottomBarModel.BottomButtons.get(i);
			BottomBarItem _button=NewBottomButton();
			// The model is applied before the item joins allBottomButtons, which matters when the
			// entry is marked Selected.
			SetBottomButtonModel(_bottomButton,_button);
			addView(_button);
			allBottomButtons.add(_button);
		}
		setBottomBarVisible(true);
	}
	
	/**
	 * Clears every indicator and, for each item that has a SelectedImage, reloads its normal
	 * Image. Items without a SelectedImage keep the image they show.
	 */
	private void RefreshBottomButtonsImage(){
		for (int i=0;i<allBottomButtons.size();i++){
			BottomBarItem _button=allBottomButtons.get(i);
			_button.setSelectBottom(false);
			// Every item in allBottomButtons must already have a bottomMap entry, or this
			// dereferences null.
			UIMessageObject _bottomButtonModel=
					(UIMessageObject)bottomMap.get(_button);
			String _selectedImageUrl=_bottomButtonModel.GetValue("SelectedImage");
			if (_selectedImageUrl!=null){
				String _imageUrl=_bottomButtonModel.GetValue("Image");
				if (_imageUrl!=null){
					byte[] _imageData=null;
					try {
						_imageData = SysEnvironment.Instance().getCurrentApp()
								.getWebFileMgr().GetFileBinary(_imageUrl);
					} catch (Exception e) {
						// A file that cannot be read is logged, and the item keeps its current
						// image.
						MyLog.Instance().WriteErrorLog(e);
					}
					if (_imageData!=null){
						Bitmap bitmap = BitmapFactory.decodeByteArray(_imageData, 0, _imageData.length);
						BitmapDrawable drawable = new BitmapDrawable(bitmap);
						_button.setImage(drawable);
					}
				}
			}
		}
	}
	
	private BottomBarItem NewBottomButton(){
		BottomBarItem _button=new BottomBarItem();
		OnClickListener selectListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener can fire from the item or from its button or label, so the item is
				// found either directly or as the parent. Any other view leaves it null, and the
				// map lookup then finds nothing.
				BottomBarItem parent=null;
				if (v instanceof BottomBarItem)
					parent=(BottomBarItem)v;
				else
					if (v.getParent() instanceof BottomBarItem)
						parent=(BottomBarItem)v.getParent();
				UIMessageObject _bottomButtonModel=
						(UIMessageObject)bottomMap.get(parent);

				if (_bottomButtonModel!=null){
					// All items are reset first, so only the tapped one ends up selected.
					RefreshBottomButtonsImage();
					
					String _selectedImageUrl=_bottomButtonModel.GetValue("SelectedImage");
					if (_selectedImageUrl!=null){
						byte[] _imageData=null;
						
						try {
							_imageData = SysEnvironment.Instance().getCurrentApp()
									.getWebFileMgr().GetFileBinary(_selectedImageUrl);
						} catch (Exception e) {
							MyLog.Instance().WriteErrorLog(e);
						}
						if (_imageData!=null){
							Bitmap bitmap = BitmapFactory.decodeByteArray(_imageData, 0, _imageData.length);
							BitmapDrawable drawable = new BitmapDrawable(bitmap);
							parent.setImage(drawable);
						}
					}
					
					InvokeTouchEventForBottomBar(_bottomButtonModel, _button);
					
					String _name=_bottomButtonModel.GetValue("Name");
					// Image-only items get no indicator, in line with setAddName(false), which
					// hides it.
					if (_name!=null&&_name.length()>0)
						parent.setSelectBottom(true);
				}
			}
		};
		_button.setListener(selectListener);

		return _button;
	}
	
	/**
	 * A JavascriptMethod takes precedence over a TargetUrl, and false is returned only for a null
	 * event or when neither is set. The ShowNext path reads TopBar from the item's entry in
	 * bottomMap, so the item must be registered there.
	 */
	public boolean InvokeTouchEventForBottomBar(UIMessageObject _touchEvent,BottomBarItem _button){
		if (_touchEvent==null) return false;

		UIMessageObject _oldBottomButton=(UIMessageObject)bottomMap.get(_button);
		String _javascript=_touchEvent.GetValue("JavascriptMethod");
		String _targetUrl=_touchEvent.GetValue("TargetUrl");
		if (_javascript!=null && _javascript.length()>0){
			ExternalService.Instance().AppMainView.InvokeScript(_javascript);
			UIViewMgr.Instance().CurrentAppContentViewFrame.SetFrameModel(_touchEvent);
			return true;
		} else
		if (_targetUrl!=null && _targetUrl.length()>0){
			String _viewType = _touchEvent.GetValue("ViewType");
			UIViewControlBase _view;
			String _showType = _touchEvent.GetValue("ShowType");
			if (_showType!=null && _showType.equals("ShowNext")) {
				String _url = "";
				UIMessageObject _oldFrameStatus=null;

				// If the full URL cannot be resolved, the error is printed and the empty string
				// serves as the cache key.
				try {
					_url=SysEnvironment.Instance().getCurrentApp().GetLocalFullUrl(_targetUrl);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Reuse the cached view of another page; otherwise create a new one and cache it
				if (cachedButton.containsKey(_url)==false || _url.equals(currentUrl)) {
					UIViewControlBase _oldView=null;
					if (cachedButton.containsKey(_url))
						_oldView=cachedButton.get(_url).CachedView;
					
					_view = UIViewMgr.Instance().NewOneView(_url, _viewType);
					
					if (_url!=null)
						_view.setCurrentUrl(_url);
					
					if (!cachedButton.containsKey(_url))
						cachedButton.put(_url, new BottomBarStatus());
					cachedButton.get(_url).TopBar=_oldBottomButton.GetValue("TopBar");
					cachedButton.get(_url).CachedView=_view;
					// The status stored is the frame's state at the moment this view is created.
					cachedButton.get(_url).CachedStatus=UIViewMgr.Instance().CurrentAppContentViewFrame.GetCurrentFrameStatus();
					
					// The old view is disposed only after the cache points at its replacement.
					if (_oldView!=null)
						_oldView.DisposeView();
					
				} else {
					_view = cachedButton.get(_url).CachedView;
					_oldFrameStatus = cachedButton.get(_url).CachedStatus;
					
					// A changed TopBar value is written into both the cache and the saved status,
					// so restoring that status applies it.
					String _oldTopBar=cachedButton.get(_url).TopBar;
					String _topBar=_oldBottomButton.GetValue("TopBar");
					if (_oldTopBar==null){
						if (_topBar!=null){
							cachedButton.get(_url).TopBar=_topBar;
							_oldFrameStatus.SetValue("TopBar", _topBar);
						}
					}else
						if (!_oldTopBar.equals(_topBar)){
							cachedButton.get(_url).TopBar=_topBar;
							_oldFrameStatus.SetValue("TopBar", _topBar);
						}
				}
				
				currentUrl = _url;
				// Only a reused view restores a saved status; a freshly built view leaves the
				// frame as it is.
				if (_oldFrameStatus!=null)
					UIViewMgr.Instance().CurrentAppContentViewFrame.SetFrameModel(_oldFrameStatus);

				PageShowNext.ShowNextView(_touchEvent, _view);
			} else {
				// Other show types go through PageShowIn without caching.
				try {
					PageShowIn.ShowInAction(
							_touchEvent,
							SysEnvironment.Instance().getCurrentApp()
									.GetLocalFullUrl(_targetUrl), _viewType);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return true;
		}else
			return false;
	}

	/**
	 * Merges the incoming model into the item's existing one key by key, copying only keys that
	 * are non-null in the input, so a partial model updates just those fields. On the first call
	 * the incoming object itself becomes the item's model.
	 */
	public void SetBottomButtonModel(UIMessageObject _bottomButton,BottomBarItem _button){
		UIMessageObject _oldBottomButton=(UIMessageObject)bottomMap.get(_button);
		
		String _imageUrl=_bottomButton.GetValue("Image");
		if (_imageUrl!=null){
			// An empty Image clears the background; a non-empty one is loaded from the app's web
			// files.
			if (_imageUrl.length()<=0)
				_button.setImage(null);
			else{
				byte[] _imageData=null;
				
				try {
					_imageData = SysEnvironment.Instance().getCurrentApp()
							.getWebFileMgr().GetFileBinary(_bottomButton.GetValue("Image"));
				} catch (Exception e) {
					MyLog.Instance().WriteErrorLog(e);
				}
				if (_imageData!=null){
					Bitmap bitmap = BitmapFactory.decodeByteArray(_imageData, 0, _imageData.length);
					BitmapDrawable drawable = new BitmapDrawable(bitmap);
					_button.setImage(drawable);
				}
			}
			
			if (_oldBottomButton!=null)
				_oldBottomButton.SetValue("Image", _imageUrl);
		}
			
		String _selectedImageUrl=_bottomButton.GetValue("SelectedImage");
		if (_selectedImageUrl!=null){
			if (_oldBottomButton!=null)
				_oldBottomButton.SetValue("SelectedImage", _selectedImageUrl);
		}
			
		String _name = _bottomButton.GetValue("Name");
		// A name makes an icon-with-label item. With no name, a non-empty Image makes an
		// image-only item; otherwise the layout is left unchanged.
		if (_name != null&&_name.length()>0){
			_button.setText(_name);
			if (_oldBottomButton!=null)
				_oldBottomButton.SetValue("Name", _name);
			_button.setAddName(true);
		}else
		if (_bottomButton.GetValue("Image")!=null &&
				_bottomButton.GetValue("Image").length()>0)
			_button.setAddName(false);
		
		String _javascriptMethod=_bottomButton.GetValue("JavascriptMethod");
		if (_javascriptMethod!=null)
			if (_oldBottomButton!=null)
				_oldBottomButton.SetValue("JavascriptMethod", _javascriptMethod);
			
		String _targetUrl=_bottomButton.GetValue("TargetUrl");
		if (_targetUrl!=null)
			if (_oldBottomButton!=null)
				_oldBottomButton.SetValue("TargetUrl", _targetUrl);
			
		String _viewType=_bottomButton.GetValue("ViewType");
		if (_viewType!=null)
			if (_oldBottomButton!=null)
				_oldBottomButton.SetValue("ViewType", _viewType);
			
		String _showType=_bottomButton.GetValue("ShowType");
		if (_showType!=null){
			if (_oldBottomButton!=null)
				_oldBottomButton.SetValue("ShowType", _showType);
		}
			
		String _selected=_bottomButton.GetValue("Selected");
		// During SetBottomBarModel this item is not yet in allBottomButtons, so the refresh
		// touches only earlier items.
		if (_selected!=null && "true".equals(_selected)){
			RefreshBottomButtonsImage();
			if (_name!=null&&_name.length()>0)
				_button.setSelectBottom(true);
		}
		
		String _topBar=_bottomButton.GetValue("TopBar");
		if (_topBar!=null){
			if (_oldBottomButton!=null)
				_oldBottomButton.SetValue("TopBar", _topBar);
		}
		
		if (_oldBottomButton==null)
			bottomMap.put(_button, _bottomButton);
		else
			bottomMap.put(_button, _oldBottomButton);
	}

}
