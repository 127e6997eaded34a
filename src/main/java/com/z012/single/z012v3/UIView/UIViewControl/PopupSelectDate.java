/*
 * Opens the platform date picker on the main activity, starting at today, and answers the caller
 * only when a date is set.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.z012.single.z012v3.UIView.UIViewMgr;

import java.util.Calendar;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//选择日期，确定后返回"年-月-日"（与SelectMonth相同的格式）

public class PopupSelectDate implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		final InvokeParas _paras = ((UIMessageObject) paras).getInvokeParas();
		Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(ExternalCommandMgr.Instance().getMainActivity(), new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// The picker's month counts from 0, so it is raised by 1. A month argument of 2
				// and day 5 give "-3-5"; there is no zero padding.
				UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, year + "-" + (month + 1) + "-" + day));
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
