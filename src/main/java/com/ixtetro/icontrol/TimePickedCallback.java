/*
 * Receives a time picked in the TimeSelectDialog opened by pickTime. It stores that time as the on
 * time or off time of the activity's periodic task, depending on the flag given when the callback
 * was built.
 */
package com.ixtetro.icontrol;

import java.util.Date;

import com.elnotra.view.OnTimeSelectListener;
import com.ixtetro.icontrol.util.Logger;

final class TimePickedCallback implements OnTimeSelectListener {

    final WifiPlugTaskConfigFragment fragment;
    final boolean isOnTime;
    TimePickedCallback(WifiPlugTaskConfigFragment fragment, boolean onTime) {
        super();
        this.fragment = fragment;
        this.isOnTime = onTime;
    }

    @Override
    public final void onTimeSelected(Date date) {
        Logger.error(WifiPlugTimerTaskActivity.TAG, "configTime....##...selectTime...date = " + date);
        if (isOnTime) {
            // The task is updated at once, but the label change is posted to the activity's
            // handler, so it runs later on that handler's thread.
            fragment.activity.periodicTask.setOn_time(date);
            fragment.activity.handler.post(new OnTimeTextRunnable(this, date));
        } else {
        	fragment.activity.periodicTask.setOff_time(date);
        	fragment.activity.handler.post(new OffTimeTextRunnable(this, date));
        }
    }
}
