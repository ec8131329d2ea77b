/*
 * Reacts to the interval checkbox. Unchecking writes 00 and 00 into the interval fields. Checking
 * opens the interval time picker, whose buttons later set the time or uncheck the box. A change
 * made while the static ignoreCheckChange flag is set and the service runs first resets the camera
 * state.
 */
package com.ixtetro.camera;

import android.widget.CompoundButton;

final class IntervalCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CameraSelectActivity activity;

    IntervalCheckListener(CameraSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        // A change while the service runs stops it first.
        if (CameraSelectActivity.ignoreCheckChange && activity.isCameraServiceRunning()) {
            activity.resetCameraState();
        }
        if (!isChecked) {
            activity.intervalHour.setText("00");
            activity.intervalMinute.setText("00");
        } else {
            // The flag is shared with the delay checkbox, so either box setting it arms the reset
            // check for both.
            CameraSelectActivity.ignoreCheckChange = true;
            IntervalTimePickerDialog pickerDialog = new IntervalTimePickerDialog(activity, activity);
            // Back presses cannot close it; only its buttons can.
            pickerDialog.setCancelable(false);
            pickerDialog.show();
        }
    }
}
