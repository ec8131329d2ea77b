/*
 * Posted by TimePickedCallback to show the picked power-off time in the config fragment, or
 * "--:--" when the date is null, and then to recheck whether OK may be enabled.
 */
package com.ixtetro.icontrol;

import java.util.Date;

final class OffTimeTextRunnable implements Runnable {

    final TimePickedCallback callback;
    final Date date;

    OffTimeTextRunnable(TimePickedCallback callback, Date date) {
        super();
        this.callback = callback;
        this.date = date;
    }

    @Override
    public final void run() {
    	callback.fragment.powerOffTimeText.setText(date == null ? "--:--":callback.fragment.activity.timeFormat.format(date));
    	callback.fragment.updateOkButtonState();
    }
}
