package com.ixtetro.icontrol;

import android.content.DialogInterface;

/**
 * Exit button of the data-traffic notice: it closes the app through the activity, then dismisses
 * the dialog.
 */
final class NoticeExitClickListener implements
		DialogInterface.OnClickListener {

	final ActivityMessageHandler handler;
	NoticeExitClickListener(ActivityMessageHandler activityMessageHandler){
		handler = activityMessageHandler;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.activity.exitApp();
		dialog.dismiss();
	}

}
