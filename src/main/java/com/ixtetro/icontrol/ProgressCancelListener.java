/*
 * Runs when the user cancels the loading dialog. If no OTT client exists or the client is not
 * connected, it posts 300 to the fragment's ottHandler, which sends it through WifiManageHandler's
 * failure branch, and logs the cancel.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.util.Log;

import com.elnotra.app.IControlApplication;

final class ProgressCancelListener implements DialogInterface.OnCancelListener 
{
	final WifiManageFragment fragment;

	ProgressCancelListener(WifiManageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		if (IControlApplication.getOttClient() == null ||  !IControlApplication.getOttClient().isConnected()) {
			fragment.ottHandler.sendEmptyMessage(300);
			Log.e("WifiManageActivity", "cancel progress dialog!");
		}
	}
}
