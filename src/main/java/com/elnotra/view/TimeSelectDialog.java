/*
 * A dialog holding a 24-hour time picker that starts on the current time. On OK, it combines the
 * picked hour and minute with the date at the moment of the click and passes the result to the
 * listener. Either button closes the dialog.
 */
package com.elnotra.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TimePicker;

import com.assistant.icontrol.R;

import java.util.Calendar;

/**
 * Asks for a time of day; OK hands it to the listener as a date of today.
 */
public class TimeSelectDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private final OnTimeSelectListener listener;
    private final TimePicker timePicker;

    public TimeSelectDialog(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        setView(timePicker);
        setButton(BUTTON_POSITIVE, context.getString(R.string.public_ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.public_cancel), this);
        // This runs only after the picker has been created; calling initTimePicker again resets
        // the picker to the current time before the dialog is shown again.
        initTimePicker();
    }

    /** Puts the picker on the current time. */
    public final void initTimePicker() {
        Calendar now = Calendar.getInstance();
        timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(now.get(Calendar.MINUTE));
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cancel, or OK without a listener, only dismisses the dialog.
        if (which == BUTTON_POSITIVE && listener != null) {
            // Starting from the click time keeps today's date, and seconds and milliseconds are
            // zeroed, so picking 7:05 yields today at 07:05:00.000 even when that time has already
            // passed.
            Calendar time = Calendar.getInstance();
            time.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            time.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            time.set(Calendar.SECOND, 0);
            time.set(Calendar.MILLISECOND, 0);
            listener.onTimeSelected(time.getTime());
        }
        dismiss();
    }
}
