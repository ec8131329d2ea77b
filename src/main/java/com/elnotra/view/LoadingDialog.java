package com.elnotra.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner dialog with one line of text, shown while the app waits for a device or the network.
 */
public final class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setIndeterminate(true);
		setProgressStyle(ProgressDialog.STYLE_SPINNER);
	}

	public void setMessage(int resId) {
		setMessage(getContext().getString(resId));
	}
}
