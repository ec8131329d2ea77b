/*
 * Closes the channel dialog without saving. The dismiss listener then restores the original number
 * because configChanged stays false.
 */
package com.elnotra.view;

import android.content.DialogInterface;

final class ConfigCancelListener implements DialogInterface.OnClickListener {

	final TvForenoticeAdapter adapter;

	ConfigCancelListener(TvForenoticeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
