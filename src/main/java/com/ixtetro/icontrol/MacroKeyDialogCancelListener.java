/*
 * Closes the macro-key dialog from its cancel button without reading the dialog view, so the
 * adapter and the visible views stay unchanged.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class MacroKeyDialogCancelListener implements android.content.DialogInterface.OnClickListener {

	final MacroKeySettingActivity activity;

	MacroKeyDialogCancelListener(MacroKeySettingActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
