package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.view.View;

/**
 * OK of the "cannot learn" notice: assisted matching is given up and the test keys come back.
 */
final class DiyFailureDialogClickListener implements DialogInterface.OnClickListener {
	final AutoMatchMessageHandler handler;

	DiyFailureDialogClickListener(AutoMatchMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		handler.activity.layoutAssistMatch.setVisibility(View.GONE);
		handler.activity.layoutTestKey.setVisibility(View.VISIBLE);
	}
}
