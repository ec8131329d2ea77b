/*
 * Dialog button listener that first dismisses its dialog and then asks the BlueStdDevice instance
 * for the activity to reconnect.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.dev.BlueStdDevice;

final class DismissAndStopDeviceListener implements DialogInterface.OnClickListener {

    final ExactMatchRemoteActivity activity;

    DismissAndStopDeviceListener(ExactMatchRemoteActivity exactmatchremoteactivity) {
        this.activity = exactmatchremoteactivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        BlueStdDevice.getInstance(activity).reconnect();
    }
}
