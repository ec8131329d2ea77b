/*
 * Retry button of a dialog: it dismisses the dialog and runs RetryInitRunnable on a new thread, so
 * the OTT init call does not run on the click thread.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.DialogBuilder;

final class RetryInitListener implements DialogInterface.OnClickListener 
{
	final WifiManageFragment fragment;
	final DialogBuilder dialog;
	
	RetryInitListener(WifiManageFragment fragment, DialogBuilder builder) {
		this.fragment = fragment;
		dialog = builder;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		dialog.dismiss();
		Thread thread = new Thread(new RetryInitRunnable(this));
		thread.start();
	}
}
