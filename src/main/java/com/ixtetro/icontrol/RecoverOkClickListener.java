/*
 * OK handler for the changed-machine save dialog. It disables the positive button, calls
 * finishDiy, and dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.MultiChoiceDialogView;

final class RecoverOkClickListener implements DialogInterface.OnClickListener {
	RecoverOkClickListener(DiySaveClickListener listener, DialogBuilder dlg, MultiChoiceDialogView dialogView) {
		this.listener = listener;
		this.dialog = dlg;
		this.dialogView = dialogView;
	}

	final DiySaveClickListener listener;
	final DialogBuilder dialog;
	final MultiChoiceDialogView dialogView;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.dialog.disablePositiveButton();
		// The first argument is true only on this path, and the second is whether the
		// recover-old-machine option is ticked.
		listener.activity.finishDiy(true, dialogView.isChecked());

		dialog.dismiss();
	}
}
