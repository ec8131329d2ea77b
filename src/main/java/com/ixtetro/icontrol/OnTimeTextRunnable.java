/*
 * Posted by TimePickedCallback to show the picked power-on time in the config fragment, or "--:--"
 * when the date is null, and then to recheck whether OK may be enabled.
 */
package com.ixtetro.icontrol;

import java.util.Date;

final class OnTimeTextRunnable implements Runnable {

    final TimePickedCallback callback;
    final Date date;
    OnTimeTextRunnable(TimePickedCallback callback, Date date) {
        super();
        this.callback = callback;
        this.date = date;
    }

    @Override
    public final void run() {
    	callback.fragment.powerOnTimeText.setText(date == null ? "--:--":callback.fragment.activity.timeFormat.format(date));
    	callback.fragment.updateOkButtonState();
    }
}
