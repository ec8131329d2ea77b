/*
 * Reacts to the delay checkbox. Unchecking writes 00 and 00 into the delay fields. Checking opens
 * the delay time picker, whose buttons later set the time or uncheck the box. Before either, a
 * change made while the static ignoreCheckChange flag is set and the service runs resets the
 * camera state.
 */
package com.ixtetro.camera;

import android.widget.CompoundButton;

final class DelayCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CameraSelectActivity activity;

    DelayCheckListener(CameraSelectActivity activity){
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
            activity.delayHour.setText("00");
            activity.delayMinute.setText("00");
        } else {
            // Setting the shared static flag arms the reset check above for later check changes.
            CameraSelectActivity.ignoreCheckChange = true;
            DelayTimePickerDialog pickerDialog = new DelayTimePickerDialog(activity, activity);
            // Back presses cannot close the picker without a value, so only its buttons end it.
            pickerDialog.setCancelable(false);
            pickerDialog.show();
        }
    }
}
