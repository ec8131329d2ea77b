package com.ixtetro.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the service's broadcasts: the finished shooting resets the screen, a state report
 * puts the running values on it.
 */
final class CameraStateReceiver extends BroadcastReceiver {
    final CameraSelectActivity activity;

    CameraStateReceiver(CameraSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (CameraService.ACTION_FINISHED.equals(intent.getAction())) {
            activity.resetCameraState();
        } else if (CameraService.ACTION_STATE.equals(intent.getAction())) {
            activity.delayedSeconds = intent.getIntExtra("DELAYED", 0);
            activity.intervalSeconds = intent.getIntExtra("INTERVAL", 0);
            activity.countValue = intent.getIntExtra("COUNT", 0);
            activity.showRunningValues();
        }
    }
}
