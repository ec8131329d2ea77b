/*
 * Confirms an interval dialog by reading hour and minute from two pickers and saving the interval
 * in milliseconds under the owner's sceneId. It then writes the formatted hour and minute into the
 * owner's displays and dismisses the dialog. A zero interval also unchecks the owner's interval
 * checkbox.
 */
package com.ixtetro.airadvancedset;

import android.view.View;
import android.widget.TextView;

import com.elnotra.util.UserManager;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.util.Logger;

final class IntervalConfirmListener implements View.OnClickListener {
    final AdvanceTimeDialog dialog;
    final PickerView hourPicker;
    final PickerView minutePicker;

    IntervalConfirmListener(AdvanceTimeDialog dialog, PickerView hourPicker, PickerView minutePicker){
        this.dialog = dialog;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
    }

    @Override
    public final void onClick(View v) {

        // Both selected texts must parse as integers, e.g. "05" gives 5. With 1 h and 30 min the
        // interval is (60 + 30) * 60 * 1000 = 5,400,000 ms.
        int hour = Integer.parseInt(hourPicker.getSelectedText());
        int minute = Integer.parseInt(minutePicker.getSelectedText());
        // interval in milliseconds
        int interval_time = (hour * 60 + minute) * 60 * 1000;

        Logger.info(dialog.owner.tag, "保存间隔时间----------interval_time="+interval_time);

        UserManager.getInstance().setInterval(dialog.owner.sceneId, interval_time);

        // A zero interval is still saved and displayed; only the checkbox is cleared.
        if (hour == 0 && minute == 0) {
            dialog.owner.intervalCheckBox.setChecked(false);
        }

        dialog.owner.intervalHourView.setText(AdvanceTimeFormatter.getInstance().formatTime(hour));
        dialog.owner.intervalMinuteView
                .setText(AdvanceTimeFormatter.getInstance().formatTime(minute));
        dialog.dismiss();
    }
}
