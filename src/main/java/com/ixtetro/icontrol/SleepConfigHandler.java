/*
 * Receives the outcome of sending sleep tasks to the plug, as mapped by SleepTaskCallback, and
 * updates the sleep config screen accordingly.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import android.view.View;

import com.elnotra.socket.SleepTaskResult;

final class SleepConfigHandler extends Handler {
    final WifiPlugSleepConfigActivity activity;

    SleepConfigHandler(WifiPlugSleepConfigActivity wifiPlugSleepConfigActivity) {
        activity = wifiPlugSleepConfigActivity;
    }

    // 1: sleep tasks saved on the plug, 2: saving failed
    @Override
    public final void handleMessage(Message msg) {
        // The loading layout shown by SleepConfigSubmitListener is hidden for every message,
        // including values other than 1 and 2.
        activity.loadingLayout.setVisibility(View.GONE);
        if (msg.what == 1) {
            Toast.makeText(activity, "\u64cd\u4f5c\u6210\u529f!", Toast.LENGTH_SHORT).show();
            SleepTaskResult result = new SleepTaskResult();
            result.enable = true;
            result.errCode = 0;
            // The result carries the activity's own sleepTasks list rather than a separate one,
            // and it is posted before finish().
            result.sleepBeans = activity.sleepTasks;
            EventBus.getDefault().post(result);
            activity.finish();
        } else if (msg.what == 2) {
            // On failure the screen stays open with its list intact, so the user can submit again.
            Toast.makeText(activity, "\u64cd\u4f5c\u5931\u8d25!", Toast.LENGTH_SHORT).show();
        }
    }
}
