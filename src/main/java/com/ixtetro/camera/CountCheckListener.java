/*
 * Handles a toggle of the count checkbox. If needed it first stops a running sequence. Unchecking
 * clears the count display. Checking is refused without an interval: the box is unchecked again
 * and a toast is shown. Otherwise it opens CountPickerDialog.
 */
package com.ixtetro.camera;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.assistant.icontrol.R;

final class CountCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CameraSelectActivity activity;

    CountCheckListener(CameraSelectActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
                                       boolean isChecked) {
        // Only when the flag is true and the service runs is the sequence stopped first.
        // resetCameraState clears the flag before it checks boxes, so those checks skip this step.
        if (CameraSelectActivity.ignoreCheckChange && activity.isCameraServiceRunning()) {
            activity.resetCameraState();
        }
        if (!isChecked) {
            // Unchecking resets the display to three zeros.
            activity.countText.setText("000");
        } else {
            if (!activity.intervalCheck.isChecked()) {
                // This setChecked(false) runs this listener again with isChecked false, which sets
                // the display to "000".
                activity.countCheck.setChecked(false);
                Toast.makeText(
                        activity,
                        activity
                                .getString(R.string.camera_select_interval_time),
                        Toast.LENGTH_SHORT).show();
            } else {
                // The flag is set before the dialog opens, so a later toggle while the service
                // runs stops it.
                CameraSelectActivity.ignoreCheckChange = true;
                CountPickerDialog countPickerDialog = new CountPickerDialog(activity, activity);
                // Not cancelable, so the back key does not close it; only its two buttons do.
                countPickerDialog.setCancelable(false);
                countPickerDialog.show();
            }

        }
    }
}
