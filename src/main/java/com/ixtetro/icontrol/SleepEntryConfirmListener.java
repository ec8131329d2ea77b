/*
 * Confirms the sleep entry dialog by building or updating one InfraredWave that holds an
 * air-conditioner state, its infrared wave and frequency, and a start time, then refreshing the
 * activity's sleepTasks list. The temperature picker sets the state's temperature, and the day,
 * hour and minute pickers set the start time.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.entity.ContentDialog;
import com.elnotra.util.SceneManager;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.entity.remote.air.AcTemperature;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.util.InfraredCodeFinder;
import com.ixtetro.icontrol.util.RemoteDescCodec;
import com.ixtetro.plug.data.InfraredWave;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class SleepEntryConfirmListener implements android.view.View.OnClickListener {
    final ContentDialog dialog;
    final PickerView dayPicker;
    final InfraredWave sleepEntry;
    final PickerView temperaturePicker;
    final WifiPlugSleepConfigActivity activity;
    final PickerView hourPicker;
    final PickerView minutePicker;

    /**
     * The four pickers must be passed in the order temperature, day, hour, minute, because the
     * constructor assigns them by position.
     */
    SleepEntryConfirmListener(WifiPlugSleepConfigActivity wifiPlugSleepConfigActivity, ContentDialog contentDialog, InfraredWave sleepEntry_, PickerView pickerview, PickerView pickerview1, PickerView pickerview2, PickerView pickerview3) {
        activity = wifiPlugSleepConfigActivity;
        dialog = contentDialog;
        sleepEntry = sleepEntry_;
        temperaturePicker = pickerview;
        dayPicker = pickerview1;
        hourPicker = pickerview2;
        minutePicker = pickerview3;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        AcRemoteState finalState;
        InfraredWave entry;
        // A new entry starts from a copy of the AC state of the plug's remote, in the curve's mode;
        // an existing one starts from the state decoded from its own desc.
        if (sleepEntry == null) {
            entry = new InfraredWave();
            finalState = RemoteDescCodec.fromDesc(RemoteDescCodec.toDesc(SceneManager.getInstance().getAcRemoteState(
                    SceneManager.getInstance().getRemoteById(activity.wifiPlug.getRemote_id()))));
            // A new entry's mode follows activity.cool, giving COOL when true and HOT otherwise.
            // An existing entry keeps the mode stored in its desc.
            finalState.setMode(activity.cool ? AirMode.COOL : AirMode.HOT);
        } else {
            entry = sleepEntry;
            finalState = RemoteDescCodec.fromDesc(sleepEntry.getDesc());
        }
        // Only the temperature comes from the pickers; wind amount comes from the starting state.
        AcTemperature temp = AcTemperature.fromValue(Integer.valueOf(temperaturePicker.getSelectedText()).intValue());
        finalState.setTemp(temp);
        entry.setDesc(RemoteDescCodec.toDesc(finalState));
        // Codes are looked up for the plug's current remote with power on and the state's mode and
        // wind amount. Only the first returned code's values and frequency are stored.
        List<InfraredCode> codes = InfraredCodeFinder.getInstance(activity)
                .getAirInfraredCodes(SceneManager.getInstance().getRemoteById(activity.wifiPlug.getRemote_id()), finalState,
                PowerState.POWER_ON, finalState.getMode(), finalState.getWind_amount(), temp);
        entry.setWave(codes.get(0).getInfraredValues());
        entry.setFreq(codes.get(0).getFreq());
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat fullFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date now = new Date();
        // For an existing entry, desc, wave and freq are set before this try. A parse failure
        // therefore keeps those changes on the object but skips the new timestamp and the list
        // refresh.
        try {
            Date d;
            // Any day text other than this fixed label selects tomorrow.
            if (dayPicker.getSelectedText().equals("\u4eca\u5929")) {
                // The date part comes from now and is joined with the hour and minute texts, then
                // parsed in the default time zone. For example, hour 23 and minute 05 give today's
                // date followed by 23:05.
                d = fullFmt.parse(fmt.format(now) + " " + hourPicker.getSelectedText() + ":" + minutePicker.getSelectedText());
            } else {
                Calendar tomorrow = Calendar.getInstance();
                // Field 6 is Calendar.DAY_OF_YEAR, so this adds one day and rolls over at month
                // and year ends.
                tomorrow.add(6, 1);
                d = fullFmt.parse(fmt.format(tomorrow.getTime()) + " " + hourPicker.getSelectedText() + ":" + minutePicker.getSelectedText());
            }
            // Milliseconds become whole seconds since the epoch, cast to int.
            entry.setTimestamp((int) (d.getTime() / 1000L));
            // An existing entry was changed in place and is already in sleepTasks, so only the
            // refresh is needed. A new entry is appended first.
            if (sleepEntry != null) {
                activity.updateSleepTasks(activity.sleepTasks);
            } else {
                activity.sleepTasks.add(entry);
                activity.updateSleepTasks(activity.sleepTasks);
            }
        } catch (Exception e) {
            // an unparsable time leaves the list unchanged
        }
    }
}
