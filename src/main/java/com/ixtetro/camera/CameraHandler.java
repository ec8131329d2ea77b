/*
 * Runs scheduled infrared sends for a CameraService and accepts new delay and interval settings.
 * Message 0 sends the infrared codes of the service's sendKey through RemoteSender, then
 * reschedules with the service's stored delay and interval and the message's own arg1 and arg2.
 * Messages 1011 and 1121 reschedule with a new delay or a new interval taken from arg1.
 */
package com.ixtetro.camera;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elnotra.util.RemoteSender;
import com.ixtetro.icontrol.util.Logger;

final class CameraHandler extends Handler {
    final CameraService cameraService;

    CameraHandler(CameraService cameraservice) {
        super();
        cameraService = cameraservice;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                Logger.debug("CameraService", "DELAYED_FINiSH:--------send");
                RemoteSender.getInstance().send(cameraService.sendKey.getInfrareds(), false);
                Logger.debug("CameraService", (new StringBuilder())
                        .append("FINiSH---------delayed_second=").append(cameraService.delayedSecond).append(";interval_second=")
                        .append(cameraService.intervalSecond).append(";count=").append(message.arg1)
                        .append(",over=").append(message.arg2).toString());
                // arg1 and arg2 are passed back unchanged, so the next message of this kind
                // carries the same pair to the next call.
                CameraService.scheduleSend(cameraService, cameraService.delayedSecond, cameraService.intervalSecond, message.arg1, message.arg2);
                break;
            case 1011:
                Log.d("CameraService", (new StringBuilder()).append("delayedTime()-----delayed_time=").append(message.arg1).toString());
                // Only the delay comes from the message; the interval and delayedCount are read
                // from the service, and the last argument is reset to 0.
                CameraService.scheduleSend(cameraService, message.arg1, cameraService.intervalSecond, cameraService.delayedCount, 0);
                break;
            case 1121:
                Log.d("CameraService", (new StringBuilder()).append("intervalTime()-----interval_time=").append(message.arg1).toString());
                // Mirrors the delay case: arg1 replaces the interval, intervalCount is read from
                // the service, and the last argument is 0.
                CameraService.scheduleSend(cameraService, cameraService.delayedSecond, message.arg1, cameraService.intervalCount, 0);
                break;
        }

    }
}
