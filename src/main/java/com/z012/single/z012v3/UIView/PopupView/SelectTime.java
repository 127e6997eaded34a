/*
 * A bottom popup with a 24-hour TimePicker and a confirm button. Tapping the button posts the
 * chosen time to UIViewMgr as an InvokeResult bound to the caller's paras, then closes the popup.
 * Construction only builds the views. SetModel seeds the picker with the current hour and minute,
 * attaches the listeners and shows the popup.
 */
package com.z012.single.z012v3.UIView.PopupView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.z012.single.z012v3.UIView.UIViewMgr;
import com.z012.single.z012v3.utlis.DensityUtil;

import java.util.Calendar;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.model.SysEnvironment;

public class SelectTime extends LinearLayout {

	private LinearLayout dialogLayout;
	private LinearLayout mainLayout;
	private PopupWindow popupWindow;
	private TimePicker timePicker;
	private Button button;
	private String result = "";
	private Calendar calendar;
	private InvokeParas paras;

	public SelectTime(Context context, InvokeParas _paras) {
		super(context);
		paras = _paras;
		InitializeComponent();
	}

	private void InitializeComponent() {
		setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		setOrientation(LinearLayout.VERTICAL);

		mainLayout = new LinearLayout(ExternalCommandMgr.Instance()
				.getMainActivity());
		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		mainLayout.setLayoutParams(lp);
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		popupWindow = new PopupWindow(ExternalCommandMgr.Instance()
				.getMainActivity());
		popupWindow.setWidth(LayoutParams.FILL_PARENT);
		popupWindow.setHeight(SysEnvironment.Instance().BrowserHeight / 3
				+ DensityUtil.dip2px(ExternalCommandMgr.Instance()
						.getMainActivity(), 30));
		popupWindow.setFocusable(true);

		calendar = Calendar.getInstance();
		// 按钮的初始化
		button = new Button(ExternalCommandMgr.Instance().getMainActivity());
		LayoutParams btn_params = new LayoutParams(LayoutParams.FILL_PARENT,
				DensityUtil.dip2px(ExternalCommandMgr.Instance()
						.getMainActivity(), 50));
		btn_params.leftMargin = 5;
		btn_params.rightMargin = 5;
		btn_params.topMargin = 10;
		btn_params.gravity = Gravity.BOTTOM;
		button.setLayoutParams(btn_params);
		button.setTextSize(20);
		button.setText("确定");

		// 此布局用于将timepicker放到布局中部
		dialogLayout = new LinearLayout(ExternalCommandMgr.Instance()
				.getMainActivity());
		LayoutParams params = new LinearLayout.LayoutParams(
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT));
		dialogLayout.setLayoutParams(params);
		dialogLayout.setOrientation(LinearLayout.VERTICAL);
		dialogLayout.setBackgroundColor(Color.argb(60, 255, 255, 255));
		params.gravity = Gravity.CENTER_HORIZONTAL;

		timePicker = new TimePicker(ExternalCommandMgr.Instance()
				.getMainActivity());
		LayoutParams params2 = new LinearLayout.LayoutParams(
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		params2.gravity = Gravity.CENTER_HORIZONTAL;
		params2.topMargin = 10;
		timePicker.setLayoutParams(params2);
		dialogLayout.addView(timePicker);
		dialogLayout.addView(button);
		popupWindow.setContentView(dialogLayout);
	}

	public void SetModel() {
		timePicker.setIs24HourView(true);
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker view, int Hour, int Min) {
				// The values are not zero-padded, so 9:05 becomes "9:5".
				result = Hour + ":" + Min;
			}
		});
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no recorded change, this builds the same hour:minute string from calendar.
				if ("".equals(result) || result.length() <= 0) {
					result = calendar.get(Calendar.HOUR_OF_DAY) + ":"
							+ calendar.get(Calendar.MINUTE);
				}
				UIViewMgr.Instance().AddFinishedResult(
						new InvokeResult(paras, result));
				popupWindow.dismiss();
			}
		});
		popupWindow.showAtLocation(ExternalCommandMgr.Instance()
				.getMainActivity().getCurrentFocus(), Gravity.BOTTOM, 0, 0);
	}

}
