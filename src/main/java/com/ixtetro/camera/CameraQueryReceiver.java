package com.ixtetro.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Answers the screen's start-up query with the running service's values.
 */
final class CameraQueryReceiver extends BroadcastReceiver {
    final CameraService service;

    CameraQueryReceiver(CameraService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        service.reportState();
    }
}
