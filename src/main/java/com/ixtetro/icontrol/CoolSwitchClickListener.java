/*
 * Handles taps on the cool toggle. When the toggle reads checked, it either resends the existing
 * cool points through CoolUpdateSubmitRunnable or builds new points from the start and end time
 * views and sends them through CoolFetchRunnable. When it reads unchecked, it sends a cancel
 * through CoolCancelRunnable. Before any request, both toggles are disabled and a loading
 * indicator is shown; the matching result runnable re-enables them, so only one request runs at a
 * time.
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

final class CoolSwitchClickListener implements View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    CoolSwitchClickListener(WifiPlugSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SimpleDateFormat format;
        Date today;
        Date dStart;
        Date dEnd;
        if (activity.coolToggle.isChecked()) {
            // Without a network, the tap is undone by restoring the unchecked state, and nothing
            // is sent.
            if (!NetworkUtil.isNetworkAvailable()) {
                activity.coolToggle.setChecked(false);
                Toast.makeText(activity, activity.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
                return;
            }

            activity.coolToggle.setChecked(true);
            // A non-empty point list is sent as it is, so existing points are not rebuilt from the
            // time views.
            if (activity.coolSleepTask != null && activity.coolSleepTask.sleepBeans != null
                    && activity.coolSleepTask.sleepBeans.size() > 0) {
                activity.coolToggle.setEnabled(false);
                WifiPlugSleepCurveActivity.showToggleLoading(true, activity.coolToggle);

                activity.hotToggle.setEnabled(false);
                new Thread(new CoolUpdateSubmitRunnable(this)).start();
                return;
            }

            format = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat throughDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            today = new Date();

            try {
                // The start is today at the time shown in coolStartView; for example, "22:30"
                // gives today at 22:30.
                dStart = throughDateFormat.parse(format.format(today) + " " + activity.coolStartView.getText());
                Calendar calToEnd = Calendar.getInstance();
                // Field 6 is Calendar.DAY_OF_YEAR, so this moves one day ahead. With coolEndView
                // showing "07:00", dEnd becomes tomorrow at 07:00.
                calToEnd.add(6, 1);
                dEnd = throughDateFormat.parse(format.format(calToEnd.getTime()) + " " + activity.coolEndView.getText());
                // Old points are cleared before new ones are added, so the list holds only the
                // freshly generated curve.
                activity.coolSleepTask.sleepBeans.clear();
                activity.coolToggle.setEnabled(false);
                WifiPlugSleepCurveActivity.showToggleLoading(true, activity.coolToggle);

                activity.hotToggle.setEnabled(false);
                activity.coolSleepTask.sleepBeans.addAll(WifiPlugSleepCurveActivity.createSleepPoints(AirMode.COOL, dStart, dEnd, activity.wifiPlug, activity));
                new Thread(new CoolFetchRunnable(this)).start();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                activity.coolToggle.setChecked(false);
                WifiPlugSleepCurveActivity.showToggleLoading(false, activity.coolToggle);
                activity.coolToggle.setEnabled(true);
                activity.hotToggle.setEnabled(true);
                return;
            }
        }

        // The unchecked path cancels the curve. Without a network, the toggle goes back to
        // checked.
        if (!NetworkUtil.isNetworkAvailable()) {
            activity.coolToggle.setChecked(true);
            Toast.makeText(activity, activity.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
            return;
        }

        activity.coolToggle.setChecked(false);
        activity.coolToggle.setEnabled(false);
        WifiPlugSleepCurveActivity.showToggleLoading(true, activity.coolToggle);
        activity.hotToggle.setEnabled(false);
        new Thread(new CoolCancelRunnable(this)).start();
    }
}
