/*
 * Cancels the login screen dialog whose button it is attached to; nothing else changes.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class CancelDialogListener2 implements DialogInterface.OnClickListener 
{
	CancelDialogListener2(TiQiaLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
	private final TiQiaLoginActivity activity;
}
