/*
 * Opens the sleep configuration screen for the cool or hot curve after closing the dialog. If the
 * activity has no sleep task yet for that mode, it first builds one from the pickers' start and
 * end times on today's date, stores it in the shared WifiPlugOperatorImpl.wifiPlugState and copies
 * it into the activity, so the next screen has a task to show.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.entity.ContentDialog;
import com.elnotra.socket.SleepTaskResult;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class SleepCurveDialogClickListener implements View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;
    final ContentDialog dialog;
    /**
     * COOL selects the cool task; any other mode selects the hot one.
     */
    final AirMode mode;
    final PickerView startHourPicker;
    final PickerView startMinutePicker;
    final PickerView endHourPicker;
    final PickerView endMinutePicker;

    SleepCurveDialogClickListener(final WifiPlugSleepCurveActivity activity,
            final ContentDialog dialog, final AirMode mode,
            final PickerView startHourPicker, final PickerView startMinutePicker,
            final PickerView endHourPicker, final PickerView endMinutePicker) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
        this.startHourPicker = startHourPicker;
        this.startMinutePicker = startMinutePicker;
        this.endHourPicker = endHourPicker;
        this.endMinutePicker = endMinutePicker;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
        // && binds before ||, so this reads: cool task missing in COOL mode, or hot task missing
        // in HOT mode. An existing task is left untouched.
        if(activity.coolSleepTask==null &&mode== AirMode.COOL || activity.hotSleepTask==null && mode==AirMode.HOT){

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date();
            try {
                // Picker texts follow today's day as HH:mm, so 22 and 00 give 22:00 today.
                Date startDate = sdf2.parse(sdf.format(date) + " " + startHourPicker.getSelectedText() + ":" +
                        startMinutePicker.getSelectedText());
                Date endDate = sdf2.parse(sdf.format(date) + " " + endHourPicker.getSelectedText() + ":" +
                        endMinutePicker.getSelectedText());

                SleepTaskResult sleepTaskResult = new SleepTaskResult();
                // Marked enabled with error code 0 even though nothing has been sent to the plug.
                sleepTaskResult.enable=true;
                sleepTaskResult.errCode=0;
                if(mode== AirMode.COOL){
                    // The new result is given a fresh list filled with the created points.
                    sleepTaskResult.sleepBeans = new ArrayList<>(WifiPlugSleepCurveActivity.createSleepPoints(mode,startDate,
                            endDate,activity.wifiPlug,activity));
                    WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult(sleepTaskResult);
                    // The activity's field is taken from the shared state's getter, so both refer
                    // to what was stored.
                    activity.coolSleepTask =WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult();

                }else {
                    sleepTaskResult.sleepBeans = new ArrayList<>(WifiPlugSleepCurveActivity.createSleepPoints(mode,startDate,
                            endDate,activity.wifiPlug,activity));
                    // The hot task goes into its own slot in the shared state, separate from the
                    // cool one.
                    WifiPlugOperatorImpl.wifiPlugState.setSleepTaskResult_hot(sleepTaskResult);
                    activity.hotSleepTask =WifiPlugOperatorImpl.wifiPlugState.getSleepTaskResult_hot();
                }

            } catch (Exception e) {

            }
        }
        // This runs whether or not a task was built, including after an exception in the block
        // above.
        Intent intent = new Intent(activity, WifiPlugSleepConfigActivity.class);
        if(mode== AirMode.COOL){
            // The boolean extra intent_param_cool is true only in COOL mode.
            intent.putExtra("intent_param_cool",true);
        }else {
            intent.putExtra("intent_param_cool",false);
        }
        activity.startActivity(intent);

    }
}
