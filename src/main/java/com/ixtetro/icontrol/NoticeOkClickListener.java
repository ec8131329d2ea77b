package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.elnotra.util.UserManager;

/**
 * OK button of the data-traffic notice.
 */
final class NoticeOkClickListener implements DialogInterface.OnClickListener {
	final CheckBox checkBox;
	final ActivityMessageHandler handler;
	NoticeOkClickListener(ActivityMessageHandler activityMessageHandler, CheckBox cbNeverNotice){
		handler = activityMessageHandler;
		checkBox = cbNeverNotice;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// The box is read at click time, so its last state counts; ticked disables the notice for
		// later, unticked shows it again next time.
		if (checkBox.isChecked()){
			UserManager userManager = UserManager.getInstance();
			userManager.disableDataTrafficNotice();
		}
		dialog.dismiss();
	}
}
