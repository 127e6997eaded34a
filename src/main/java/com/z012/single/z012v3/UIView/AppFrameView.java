package com.z012.single.z012v3.UIView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.z012.single.z012v3.UIView.UIViewControl.PageShowIn;
import com.z012.single.z012v3.UIView.UIViewControl.PageShowNext;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import z012.java.deviceadpater.MyLog;
import z012.java.model.SysEnvironment;
import z012.java.ui.UIMessageObject;

/**
 * One frame of the main view: a top bar of TopButtonExtenders, an AppContentView showing the
 * frame's pages one at a time, and a BottomBar. The pages shown before the current one are kept
 * for ShowBack.
 */
public class AppFrameView extends LinearLayout implements UIViewControlBase {
	public static float Density = Resources.getSystem().getDisplayMetrics().density;
	/** The frame's width in pixels, the basis of its bar buttons' sizes. */
	public float real_width;
	/** The frame under this one in the main view; null for the first frame. */
	public AppFrameView ParentFrame;

	private RelativeLayout topBar;
	private TopButtonExtender leftButton;
	private TopButtonExtender rightButton;
	private AppContentView contentView;
	private BottomBar bottomBar;
	/** The top bar's buttons as last set (SetTopButtons), kept for GetCurrentFrameStatus. */
	private String topBarItems = "[]";
	private List<UIViewControlBase> history = new ArrayList<UIViewControlBase>();
	private ViewBaseControl viewControler = new ViewBaseControl(this);

	public AppFrameView(Context context) {
		super(context);
		real_width = SysEnvironment.Instance().BrowserWidth * Density;

		InitializeComponent();
	}

	private void InitializeComponent() {
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// the top bar is shown when a frame model asks for it
		topBar = new RelativeLayout(getContext());
		topBar.setBackgroundColor(UIViewMgr.Instance().DefaultTopBarBackgroundColor == null ? Color.BLACK
				: UIViewMgr.Instance().DefaultTopBarBackgroundColor.getColorValue());
		topBar.setVisibility(GONE);
		addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (real_width / 8)));

		leftButton = NewTopButton(RelativeLayout.ALIGN_PARENT_LEFT);
		rightButton = NewTopButton(RelativeLayout.ALIGN_PARENT_RIGHT);

		contentView = new AppContentView(getContext());
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));

		bottomBar = new BottomBar(getContext());
		bottomBar.SetAppFrameView(this);
		bottomBar.setBottomBarVisible(false);
		addView(bottomBar);
	}

	private TopButtonExtender NewTopButton(int _align) {
		TopButtonExtender _button = new TopButtonExtender(getContext());
		RelativeLayout.LayoutParams _p = new RelativeLayout.LayoutParams((int) (real_width / 6), RelativeLayout.LayoutParams.MATCH_PARENT);
		_p.addRule(_align);
		topBar.addView(_button, _p);
		_button.setOnClickListener(this);
		_button.init("TextOnly", null);
		return _button;
	}

	/** A font size (sp) that fits a box of the given pixel size. */
	public static int adjustFontSize(int _width, int _height) {
		return Math.max(10, (int) (Math.min(_width, _height) / Density / 14));
	}

	public UIViewControlBase getcurrentControl() {
		return contentView.getCurrentControl();
	}

	/** Shows the frame's first view, loading _url in it when given. */
	public void ShowView(UIViewControlBase _view, String _url) {
		contentView.ShowViewAnimation(_view, _url, "None", UIViewMgr.Instance().DefaultAnimationTime, null, null);
	}

	/** The current view goes into the history and _view comes in from the right. */
	public void ShowNextView(UIViewControlBase _view) {
		UIViewControlBase _current = getcurrentControl();
		if (_current == _view) return;
		if (_current != null)
			history.add(_current);
		contentView.ShowViewAnimation(_view, null, _current == null ? "None" : "FromRight",
				UIViewMgr.Instance().DefaultAnimationTime, null, null);
	}

	/** The last view of the history comes back from the left; false when there is none. */
	public boolean ShowBackView() {
		if (history.size() <= 0) return false;

		UIViewControlBase _current = getcurrentControl();
		UIViewControlBase _back = history.remove(history.size() - 1);
		contentView.ShowViewAnimation(_back, null, "FromLeft", UIViewMgr.Instance().DefaultAnimationTime, null, null);
		if (_current != null && _current != _back && !history.contains(_current))
			_current.DisposeView();
		return true;
	}

	public void ClearHistory() {
		UIViewControlBase _current = getcurrentControl();
		for (UIViewControlBase _view : history) {
			if (_view != _current)
				_view.DisposeView();
		}
		history.clear();
	}

	public void DisposeView() {
		ClearHistory();
		contentView.DisposeView();
	}

	public void RefreshView() {
		if (getcurrentControl() != null)
			contentView.RefreshView();
	}

	public UIViewAbstractFactory getUIViewFactory() {
		return null;
	}

	/** Runs the script in the frame's current page. */
	public boolean InvokeScript(String _method) {
		return contentView.InvokeScript(_method);
	}

	public ViewBaseControl getViewControler() {
		return viewControler;
	}

	public void setZoomable(boolean value) {
		contentView.setZoomable(value);
	}

	public String getCurrentUrl() {
		return contentView.getCurrentUrl();
	}

	public void setCurrentUrl(String value) {
		contentView.setCurrentUrl(value);
	}

	public void setEditable(boolean value) {
		contentView.setEditable(value);
	}

	public Drawable ToThumbnail() {
		return contentView.ToThumbnail();
	}

	// ---- frame model: top bar, bottom bar and touch events of their buttons ----

	/**
	 * A button's touch: its JavascriptMethod runs in the current page, else its TargetUrl opens
	 * by ShowType ("ShowNext" in this frame, else in a new frame). False when it has neither.
	 */
	public boolean InvokeTouchEvent(UIMessageObject _touchEvent) {
		if (_touchEvent == null) return false;

		String _javascript = _touchEvent.GetValue("JavascriptMethod");
		String _targetUrl = _touchEvent.GetValue("TargetUrl");
		if (_javascript != null && _javascript.length() > 0) {
			InvokeScript(_javascript);
			return true;
		}
		if (_targetUrl != null && _targetUrl.length() > 0) {
			try {
				String _url = SysEnvironment.Instance().getCurrentApp().GetLocalFullUrl(_targetUrl);
				String _viewType = _touchEvent.GetValue("ViewType");
				if ("ShowNext".equals(_touchEvent.GetValue("ShowType"))) {
					UIViewControlBase _view = UIViewMgr.Instance().GetView(_url, _viewType);
					_view.setCurrentUrl(_url);
					PageShowNext.ShowNextView(_touchEvent, _view);
				} else {
					PageShowIn.ShowInAction(_touchEvent, _url, _viewType);
				}
			} catch (Exception e) {
				MyLog.Instance().WriteErrorLog(e);
			}
			return true;
		}
		return false;
	}

	public BottomBar getBottomBar() {
		return bottomBar;
	}

	/**
	 * The top bar's buttons from a JSON array of button models (Style, Size, Name, Image, Dock
	 * "Left" or "Right", and the touch event); a button with Dock "Right" is the right one, any
	 * other the left one. The array's buttons are shown, the others hidden; an empty array hides
	 * the top bar.
	 */
	public void SetTopButtons(String _items) throws JSONException {
		JSONArray _buttons = new JSONArray(_items);
		leftButton.setVisibility(INVISIBLE);
		rightButton.setVisibility(INVISIBLE);
		for (int i = 0; i < _buttons.length(); i++) {
			UIMessageObject _model = new UIMessageObject();
			BottomBarModel.SetJsonValues(_model, _buttons.getJSONObject(i));
			TopButtonExtender _button = "Right".equals(_model.GetValue("Dock")) ? rightButton : leftButton;
			_button.init(_model.GetValue("Style"), _model.GetValue("Size"));
			_button.setText(_model.GetValue("Name"));
			_button.setImageBackgroundDrawable(null);
			String _image = _model.GetValue("Image");
			if (_image != null && _image.length() > 0) {
				try {
					byte[] _imageData = SysEnvironment.Instance().getCurrentApp().getWebFileMgr().GetFileBinary(_image);
					_button.setImageBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeByteArray(_imageData, 0, _imageData.length)));
				} catch (Exception e) {
					MyLog.Instance().WriteErrorLog(e);
				}
			}
			// the model is the button's touch event (InvokeTouchEvent); without one it leaves the frame
			_button.setTag(_model);
			_button.setVisibility(VISIBLE);
		}
		topBar.setVisibility(_buttons.length() > 0 ? VISIBLE : GONE);
		topBarItems = _items;
	}

	/**
	 * Applies the values the model has: TopBar (as SetTopButtons), BottomBar (a JSON array of
	 * bottom button models) and ViewDirection. A bad value throws IllegalArgumentException.
	 */
	public void SetFrameModel(UIMessageObject _frameModel) {
		try {
			String _topBar = _frameModel.GetValue("TopBar");
			if (_topBar != null)
				SetTopButtons(_topBar);
			String _bottomBar = _frameModel.GetValue("BottomBar");
			if (_bottomBar != null) {
				BottomBarModel _bottomBarModel = new BottomBarModel();
				_bottomBarModel.LoadFromData(_bottomBar);
				bottomBar.SetBottomBarModel(_bottomBarModel);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		String _viewDirection = _frameModel.GetValue("ViewDirection");
		if (_viewDirection != null)
			UIViewMgr.Instance().SetViewDirection(_viewDirection);
	}

	/** The frame's settings that SetFrameModel takes back: its TopBar and the view direction. */
	public UIMessageObject GetCurrentFrameStatus() {
		UIMessageObject _status = new UIMessageObject();
		_status.SetValue("TopBar", topBarItems);
		_status.SetValue("ViewDirection", UIViewMgr.Instance().CurrentViewDirection);
		return _status;
	}
}
