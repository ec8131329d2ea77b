/*
 * Dialog button handler bound to DIY step four; its click does nothing by itself.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DiyFinishDialogListener implements DialogInterface.OnClickListener {
	DiyFinishDialogListener(DiyStepFourActivity activity) {
		this.activity = activity;
	}
	
	final DiyStepFourActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
