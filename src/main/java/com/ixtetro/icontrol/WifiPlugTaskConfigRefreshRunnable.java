/*
 * Refreshes the time labels and OK button of the activity's timerDialog from the activity's
 * periodicTask, showing "--:--" for a null time or when there is no task. It is posted by
 * WifiPlugTimerTaskItemClickListener and expects timerDialog to exist with its views already
 * created.
 */
package com.ixtetro.icontrol;

final class WifiPlugTaskConfigRefreshRunnable implements Runnable {

    final WifiPlugTimerTaskActivity activity;

    WifiPlugTaskConfigRefreshRunnable(WifiPlugTimerTaskActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
    	WifiPlugTaskConfigFragment configFragment = activity.timerDialog;
    	if (configFragment.activity.periodicTask != null) {
    		configFragment.powerOnTimeText.setText(configFragment.activity.periodicTask.getOn_time() == null ? "--:--" : configFragment.activity.timeFormat.format(configFragment.activity.periodicTask.getOn_time()));
    		configFragment.powerOffTimeText.setText(configFragment.activity.periodicTask.getOff_time() == null ? "--:--" : configFragment.activity.timeFormat.format(configFragment.activity.periodicTask.getOff_time()));
    	} else {
    		configFragment.powerOnTimeText.setText("--:--");
    		configFragment.powerOffTimeText.setText("--:--");
    	}
    	// Run on both branches, so the OK button always matches the labels just written.
    	configFragment.updateOkButtonState();
    }
}
