/*
 * A bottom popup with a DatePicker and a confirm button that reports the picked date back to
 * UIViewMgr as an InvokeResult tied to the caller's paras. The constructor only builds the views.
 * SetModel must then be called to seed the picker, wire the listeners and show the popup. The
 * result is "year-month-day" with a 1-based month and no zero padding.
 */
package com.z012.single.z012v3.UIView.PopupView;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.z012.single.z012v3.UIView.UIViewMgr;
import com.z012.single.z012v3.utlis.DensityUtil;

import java.util.Calendar;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.model.SysEnvironment;

public class SelectMonth extends LinearLayout {

	private LinearLayout dialogLayout;
	private LinearLayout mainLayout;
	private PopupWindow popupWindow;
	private Button button;
	private Calendar calendar;
	DatePicker datePicker;
	private String result = "";
	private InvokeParas paras;

	public SelectMonth(Context context, InvokeParas _paras) {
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
		LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		mainLayout.setLayoutParams(lp);
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		popupWindow = new PopupWindow(ExternalCommandMgr.Instance()
				.getMainActivity());
		popupWindow.setWidth(LayoutParams.FILL_PARENT);
		popupWindow.setHeight(SysEnvironment.Instance().BrowserHeight / 3
				+ DensityUtil.dip2px(ExternalCommandMgr.Instance()
						.getMainActivity(), 30));
		popupWindow.setFocusable(true);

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

		// 此布局用于将datepicker放到布局中部
		dialogLayout = new LinearLayout(ExternalCommandMgr.Instance()
				.getMainActivity());
		LayoutParams params = new LinearLayout.LayoutParams(
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.FILL_PARENT));
		dialogLayout.setLayoutParams(params);
		dialogLayout.setOrientation(LinearLayout.VERTICAL);
		dialogLayout.setBackgroundColor(Color.argb(60, 255, 255, 255));
		params.gravity = Gravity.CENTER_HORIZONTAL;

		calendar = Calendar.getInstance();
		datePicker = new DatePicker(ExternalCommandMgr.Instance()
				.getMainActivity());

		// hide the picker's third field; where it sits in the view tree depends on the SDK version
		if(datePicker != null){
			 int SDKVersion = Integer.valueOf(Build.VERSION.SDK);
			System.out.println("SDKVersion : " +SDKVersion);
			if (SDKVersion < Build.VERSION_CODES.HONEYCOMB) {
            ((ViewGroup) datePicker.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
			}
			if(SDKVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH && SDKVersion < Build.VERSION_CODES.LOLLIPOP){
				((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
			}
		}

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		params2.gravity = Gravity.CENTER_HORIZONTAL;
		params2.topMargin = 10;
		datePicker.setLayoutParams(params2);

		dialogLayout.addView(datePicker);
		dialogLayout.addView(button);
		popupWindow.setContentView(dialogLayout);
	}

	public void SetModel() {
		datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {

					@Override
					public void onDateChanged(DatePicker picker, int year,
							int month, int day) {
						// Calendar months are zero-based, so index 2 with day 5 becomes "...-3-5".
						result = year + "-" + (month + 1) + "-" + day;
					}
				});
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// An empty result means no change was recorded, so the date from calendar is sent
				// instead.
				if (result.length() <= 0 || "".equals(result)) {
					result = calendar.get(Calendar.YEAR) + "-"
							+ (calendar.get(Calendar.MONTH) + 1) + "-"
							+ calendar.get(Calendar.DAY_OF_MONTH);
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
