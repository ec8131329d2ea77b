/*
 * Dialog button listener whose onClick does nothing; the class never uses the activity it holds.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class EmptyDialogClickListener implements OnClickListener {
	
	final AutoMatchRemoteActivity activity;
	

	EmptyDialogClickListener(AutoMatchRemoteActivity amr) {
		activity = amr;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
