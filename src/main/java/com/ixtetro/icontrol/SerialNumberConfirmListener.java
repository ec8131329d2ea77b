/*
 * OK handler for the serial-number dialog that MatchMessageHandler opens for code 1009. A valid
 * entry is set on the current remote's machine and saved through dataManager. It is uploaded when
 * the network is available, or kept by IControlApplication otherwise. Then the dialog closes and
 * the match finishes. Invalid input only shows a toast.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.view.CollectSerialnumberForTJCNView;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.util.NetworkUtil;

final class SerialNumberConfirmListener implements DialogInterface.OnClickListener {

	final MatchMessageHandler parent;
	final CollectSerialnumberForTJCNView view;

	SerialNumberConfirmListener(MatchMessageHandler parent, CollectSerialnumberForTJCNView view) {
		this.parent = parent;
		this.view = view;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String serialNumber = view.getSerialnumber();
		// The input must be non-empty and free of the characters ^ " ' | @ & ! %; for example
		// "AB12-34" passes and "AB@12" fails.
		if ((serialNumber != null) && (!serialNumber.equals(""))
				&& (serialNumber.matches("[^\\^\"^'^|^@^&^!^%]+"))) {
			// Stored on the machine and in the local store before any upload, so the local copy
			// exists even offline.
			parent.activity.currentRemote.getMachine().setSerialnumber(serialNumber);
			parent.activity.dataManager.updateRemote(parent.activity.currentRemote);
			if (NetworkUtil.isNetworkAvailable()) {
				NetworkInitializer.getInstance(parent.activity.getApplicationContext()).uploadSerialnumber(
						parent.activity.currentRemote.getId(), serialNumber);
			} else {
				IControlApplication.saveSerialnumber(parent.activity.currentRemote.getId(),
						serialNumber);
			}

			// The dialog is dismissed only on valid input; after an invalid entry it stays open
			// for another try.
			dialog.dismiss();

			parent.activity.finishMatch();
		} else {
			Toast.makeText(parent.activity.getApplicationContext(),
					R.string.txt_notice_serialnumber_input_invalid,
					Toast.LENGTH_SHORT).show();
		}
	}
}
