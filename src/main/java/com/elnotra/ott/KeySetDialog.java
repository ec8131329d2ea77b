/*
 * Builds a confirm dialog over the parent of the fragment's activity. OK closes it and opens the
 * remote selector for this slot; Cancel goes to DismissDialogListener.
 */
package com.elnotra.ott;

import android.content.DialogInterface;

import com.assistant.icontrol.R;
import com.elnotra.entity.DialogBuilder;

/**
 * Long press on a bound slot: asks whether to bind the slot to another remote's power key.
 */
final class KeySetDialog implements DialogInterface.OnClickListener {
	final WifiRemoteControlFragment fragment;
	final int keyId;

	KeySetDialog(WifiRemoteControlFragment fragment, int keyId) {
		this.fragment = fragment;
		this.keyId = keyId;
	}

	final void show() {
		DialogBuilder builder = new DialogBuilder(fragment.activity.getParent());
		builder.setTitleRes(R.string.selevt_remote);
		builder.setMessageRes(R.string.ott_change_key_remote);
		builder.setPositiveButtonRes(R.string.public_ok, this);
		builder.setNegativeButtonRes(R.string.public_cancel, new DismissDialogListener(fragment));
		builder.create().show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The key id given at construction tells the selector which slot the chosen remote is
		// bound to.
		fragment.showRemoteSelector(keyId);
	}
}
