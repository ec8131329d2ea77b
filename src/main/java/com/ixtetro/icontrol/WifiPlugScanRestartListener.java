/*
 * Returns the scan activity to its scanning state by showing the scan layout, hiding the load,
 * loading, error and success layouts, and sending the capture handler a restart_preview message.
 */
package com.ixtetro.icontrol;

import android.os.Message;
import android.view.View;

final class WifiPlugScanRestartListener implements View.OnClickListener {
    final WifiPlugScanActivity activity;

    WifiPlugScanRestartListener(WifiPlugScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.rlayoutScan.setVisibility(View.VISIBLE);
        activity.rlayoutLoad.setVisibility(View.GONE);
        activity.rlayoutLoading.setVisibility(View.GONE);
        activity.rlayoutLoadError.setVisibility(View.GONE);
        activity.rlayoutLoadOk.setVisibility(View.GONE);
        // Without a capture handler only the layouts change. The message's what is the
        // restart_preview resource id, which the handler must match.
        if (activity.captureHandler != null) {
            Message msg = new Message();
            msg.what = com.assistant.icontrol.R.id.restart_preview;
            activity.captureHandler.sendMessage(msg);
        }
    }
}
