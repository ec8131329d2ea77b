/*
 * Handles the add-key dialog's confirm button. It takes the key built in the dialog view, appends
 * it to the macro list adapter, and switches the screen from its empty notice to the list with its
 * add button.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.view.View;

import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class MacroKeyConfirmDialogListener implements android.content.DialogInterface.OnClickListener {

	final MacroKeySettingActivity activity;

	MacroKeyConfirmDialogListener(MacroKeySettingActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(DialogInterface dialog, int which) {
		RemoteKey key = activity.keyDialogView.getRemoteKey();
		activity.emptyNotice.setVisibility(View.GONE);
		activity.adapter.addKey(key);
		activity.addButton.setVisibility(View.VISIBLE);
		dialog.cancel();
	}

}
