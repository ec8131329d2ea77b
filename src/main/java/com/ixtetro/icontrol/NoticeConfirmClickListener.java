/*
 * OK handler for a notice dialog with a checkbox: it always starts DIY listening, and records the
 * box's state only when it is ticked.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.elnotra.app.IControlApplication;

final class NoticeConfirmClickListener implements android.content.DialogInterface.OnClickListener {

	final AutoMatchRemoteActivity activity;
	final CheckBox checkBox;

	NoticeConfirmClickListener(AutoMatchRemoteActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.startDiyListening();
		// Inside this branch the ternary always yields false; an unticked box leaves the stored
		// setting untouched.
		if (checkBox.isChecked()) {
			IControlApplication.setShowHtcDiyNotice(checkBox.isChecked() ? false : true);
		}
	}
}
