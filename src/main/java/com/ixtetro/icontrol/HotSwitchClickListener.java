/*
 * Handles taps on the hot toggle, mirroring the cool listener. A checked toggle resends existing
 * hot points through HotUpdateSubmitRunnable. When the list is null or empty, it instead builds
 * new points from hotStartView and hotEndView and sends them through HotFetchRunnable. An
 * unchecked toggle sends a cancel through HotCancelRunnable. Both toggles stay disabled, with a
 * loading indicator on hotToggle, until the matching result runnable re-enables them.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class HotSwitchClickListener implements View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    HotSwitchClickListener(WifiPlugSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SimpleDateFormat format;
        Date today;
        Date dStart;
        Date dEnd;
        if (activity.hotToggle.isChecked()) {
            // With no network, the tap is reverted and nothing is sent.
            if (!NetworkUtil.isNetworkAvailable()) {
                activity.hotToggle.setChecked(false);
                Toast.makeText(activity, activity.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
                return;
            }

            activity.hotToggle.setChecked(true);
            // Existing points are reused as they are instead of being rebuilt from the time views.
            if (activity.hotSleepTask != null && activity.hotSleepTask.sleepBeans != null
                    && activity.hotSleepTask.sleepBeans.size() > 0) {
                activity.coolToggle.setEnabled(false);
                activity.hotToggle.setEnabled(false);
                WifiPlugSleepCurveActivity.showToggleLoading(true, activity.hotToggle);
                new Thread(new HotUpdateSubmitRunnable(this)).start();
                return;
            }

            format = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat throughDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            today = new Date();
            try {
                // For example, hotStartView showing "23:00" yields today at 23:00.
                dStart = throughDateFormat.parse(format.format(today) + " " +
                        activity.hotStartView.getText());
                Calendar calToEnd = Calendar.getInstance();
                // Calendar field 6 is DAY_OF_YEAR, so the end falls tomorrow; hotEndView showing
                // "06:30" yields tomorrow at 06:30.
                calToEnd.add(6, 1);
                dEnd = throughDateFormat.parse(format.format(calToEnd.getTime()) + " " + activity.hotEndView.getText());
                // Cleared first so the list holds only the generated points.
                activity.hotSleepTask.sleepBeans.clear();
                activity.coolToggle.setEnabled(false);
                activity.hotToggle.setEnabled(false);
                WifiPlugSleepCurveActivity.showToggleLoading(true, activity.hotToggle);
                activity.hotSleepTask.sleepBeans.addAll(WifiPlugSleepCurveActivity.createSleepPoints(AirMode.HOT, dStart, dEnd, activity.wifiPlug, activity));
                new Thread(new HotFetchRunnable(this)).start();
                return;
            } catch (Exception e) {
                activity.hotToggle.setChecked(false);
                activity.coolToggle.setEnabled(true);
                activity.hotToggle.setEnabled(true);
                WifiPlugSleepCurveActivity.showToggleLoading(false, activity.hotToggle);
                return;
            }
        }

        // Turning hot off also needs the network; without it, the check is restored.
        if (!NetworkUtil.isNetworkAvailable()) {
            activity.hotToggle.setChecked(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
            return;
        }

        activity.hotToggle.setChecked(false);
        activity.coolToggle.setEnabled(false);
        activity.hotToggle.setEnabled(false);
        WifiPlugSleepCurveActivity.showToggleLoading(true, activity.hotToggle);
        new Thread(new HotCancelRunnable(this)).start();
    }
}
