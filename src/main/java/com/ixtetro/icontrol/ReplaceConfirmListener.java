/*
 * Confirms a key action in DIY step two after checking that a wind mode and a key type are
 * selected. Mode index 0 creates a new key. Any other index tries createKey: on success it
 * replaces the key, otherwise it shows a toast, and then the selection is reset. Both paths close
 * this dialog and the key dialog and set the start button back to its listening text.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.assistant.icontrol.R;

final class ReplaceConfirmListener implements DialogInterface.OnClickListener {
	ReplaceConfirmListener(DiyStepTwoActivity activity) {
		this.activity = activity;
	}

	final DiyStepTwoActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (activity.windMode == null) {
			Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_wind, 1500).show();
			return;
		}
		// Unlike a missing wind mode, a missing key type also resets the selection before
		// returning.
		if (activity.keyType == null) {
			Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_wind, 1500).show();
			activity.resetSelection();
			return;
		}

		// The pending key is cleared before either branch runs.
		DiyStepTwoActivity.clearPendingKey(activity);

		if (activity.selectedModeIndex == 0) {
			DiyStepTwoActivity.createNewKey(activity);
			dialog.dismiss();
			activity.keyDialog.dismiss();
		} else {
			if (activity.createKey(activity.keyType)) {
				DiyStepTwoActivity.replaceKey(activity);
				dialog.dismiss();
				activity.keyDialog.dismiss();
			} else {
				Toast.makeText(activity.context, R.string.DiyStepTwoActivity_keyType_diyed_replace, 3000).show();
				dialog.dismiss();
				activity.keyDialog.dismiss();
			}

			activity.resetSelection();
		}
		activity.startButton.setText(R.string.DiyStepTwoActivity_listening_bttn_txt);
	}
}
