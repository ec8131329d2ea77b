/*
 * Applies a sleep curve chosen in a time dialog. It closes the dialog, checks the network, turns
 * the four hour and minute pickers into start and end times on today's date, shows them under the
 * cool or hot labels and builds the sleep points. Sending happens on a new thread through
 * SleepTaskRunnable2, whose callback chain ends in SleepTaskResultRunnable.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.entity.ContentDialog;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class SleepCurveApplyListener implements View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;
    final ContentDialog dialog;
    final PickerView startHourPicker;
    final PickerView startMinutePicker;
    final PickerView endHourPicker;
    final PickerView endMinutePicker;
    /**
     * Picks which pair of labels is updated and which sleep task the result replaces.
     */
    final AirMode mode;

    SleepCurveApplyListener(final WifiPlugSleepCurveActivity activity,
            final ContentDialog dialog, final PickerView startHourPicker,
            final PickerView startMinutePicker, final PickerView endHourPicker,
            final PickerView endMinutePicker, final AirMode mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.startHourPicker = startHourPicker;
        this.startMinutePicker = startMinutePicker;
        this.endHourPicker = endHourPicker;
        this.endMinutePicker = endMinutePicker;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // Without a network the dialog is already gone and nothing is sent; only the message
        // appears.
        if (!NetworkUtil.isNetworkAvailable()) {

            Toast.makeText(activity,activity.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date date = new Date();
        List sleepPointBeen = new ArrayList<>();
        try {
            // Picker texts are joined as HH:mm after today's day, so picking 23 and 30 parses to
            // 23:30 today; the end time is built the same way, even when it is earlier than the
            // start.
            Date startDate = sdf2.parse(sdf.format(date) + " " + startHourPicker.getSelectedText() + ":" + startMinutePicker.getSelectedText());
            Date endDate = sdf2.parse(sdf.format(date) + " " + endHourPicker.getSelectedText() + ":" +
                    endMinutePicker.getSelectedText());

            // COOL updates the cool labels; every other mode updates the hot ones.
            if (mode == AirMode.COOL) {
                activity.coolStartView.setText(startHourPicker.getSelectedText() + ":" + startMinutePicker.getSelectedText());
                activity.coolEndView.setText(endHourPicker.getSelectedText() + ":" + endMinutePicker.getSelectedText());

            } else {
                activity.hotStartView.setText(startHourPicker.getSelectedText() + ":" + startMinutePicker.getSelectedText());
                activity.hotEndView.setText(endHourPicker.getSelectedText() + ":" + endMinutePicker.getSelectedText());

            }

            // Both sleep toggles stay disabled while the command is out; SleepTaskResultRunnable
            // turns them back on.
            activity.coolToggle.setEnabled(false);
            activity.hotToggle.setEnabled(false);
            sleepPointBeen.addAll(WifiPlugSleepCurveActivity.createSleepPoints(mode,startDate,endDate,activity.wifiPlug,activity));

            // The network call runs off the calling thread; the reply comes back through the
            // activity's handler.
            new Thread(new SleepTaskRunnable2(this, sleepPointBeen)).start();
        } catch (Exception e) {
        }
    }
}
