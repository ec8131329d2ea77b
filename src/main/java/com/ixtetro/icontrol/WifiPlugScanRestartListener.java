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
        // Returns the screen to the scanning state: the scan layout becomes visible and every
        // load-state layout is gone.
        activity.rlayoutScan.setVisibility(0);
        activity.rlayoutLoad.setVisibility(8);
        activity.rlayoutLoading.setVisibility(8);
        activity.rlayoutLoadError.setVisibility(8);
        activity.rlayoutLoadOk.setVisibility(8);
        // No preview restart is requested until the capture handler exists.
        if (activity.captureHandler != null) {
            Message msg = new Message();
            msg.what = com.assistant.icontrol.R.id.restart_preview;
            activity.captureHandler.sendMessage(msg);
        }
    }
}
