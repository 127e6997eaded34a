/*
 * Shows a single-choice dialog on the main activity, built from the message's Title, Items and
 * Selected values. Tapping an item dismisses the dialog and answers with that item's text.
 * Cancelling answers with the invoke parameters only.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyTools;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//单选列表：Items 各项以\n分隔，Selected 为初始选中项的序号，返回选中项的文字
public class PopupSingleSelect implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject)paras;
		final InvokeParas _paras = e.getInvokeParas();
		String _itemsData = e.GetValue("Items");
		if (_itemsData == null) _itemsData = "";
		final String[] _items = _itemsData.split("\n");
		// -1 is the fallback passed to strToInt, and in the dialog -1 checks no item. For example,
		// Items "a\nb\nc" with Selected "1" starts on "b".
		int _selected = MyTools.Instance().strToInt(e.GetValue("Selected"), -1);

		AlertDialog.Builder _builder = new AlertDialog.Builder(ExternalCommandMgr.Instance().getMainActivity());
		_builder.setTitle(e.GetValue("Title"));
		_builder.setSingleChoiceItems(_items, _selected, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// which is the tapped index into _items, so the answer is exactly that split
				// piece.
				UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _items[which]));
			}
		});
		_builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras));
			}
		});
		_builder.show();
	}
}
