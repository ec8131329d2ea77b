package com.ixtetro.camera;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

/**
 * The camera intervalometer: sends the camera remote's key once after the delay, then every
 * interval until the count is reached (a count of 0 with an interval runs until stopped). Started
 * by CameraSelectActivity with DELAYED, INTERVAL, COUNT and the key as JSON.
 */
public class CameraService extends Service {
    static final String ACTION_FINISHED = "CAMERA.SELECT.ACTIVITY_RECEIVER";
    static final String ACTION_STATE = "CAMERA.SELECT.ACTIVITY_CHECK_RECEIVER";
    static final String ACTION_QUERY = "CAMERA.SELECT.ACTIVITY_START_RECEIVER";

    RemoteKey sendKey;
    int delayedSecond;
    int intervalSecond;
    int delayedCount;
    int intervalCount;
    CameraHandler handler;
    private CameraQueryReceiver queryReceiver;

    /**
     * Schedules the next send. over is the number of shots already sent: the first shot waits
     * the delay, each later one the interval; without an interval, or once count shots are out,
     * the service finishes.
     */
    static void scheduleSend(CameraService service, int delayed, int interval, int count, int over) {
        int waitSeconds;
        if (over == 0) {
            waitSeconds = delayed;
        } else if (interval <= 0 || (count > 0 && over >= count)) {
            service.finishShooting();
            return;
        } else {
            waitSeconds = interval;
        }
        service.handler.sendMessageDelayed(service.handler.obtainMessage(0, count, over + 1), waitSeconds * 1000L);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new CameraHandler(this);
        queryReceiver = new CameraQueryReceiver(this);
        registerReceiver(queryReceiver, new IntentFilter(ACTION_QUERY));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getStringExtra("intent_params_camera_key") == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        handler.removeCallbacksAndMessages(null);
        sendKey = JSON.parseObject(intent.getStringExtra("intent_params_camera_key"), RemoteKey.class);
        delayedSecond = intent.getIntExtra("DELAYED", 0);
        intervalSecond = intent.getIntExtra("INTERVAL", 0);
        delayedCount = intent.getIntExtra("COUNT", 0);
        intervalCount = delayedCount;
        Logger.debug("CameraService", "start: delayed=" + delayedSecond + ", interval=" + intervalSecond + ", count=" + delayedCount);
        if (delayedSecond > 0) {
            handler.obtainMessage(1011, delayedSecond, 0).sendToTarget();
        } else {
            handler.obtainMessage(1121, intervalSecond, 0).sendToTarget();
        }
        return START_NOT_STICKY;
    }

    /** Tells the screen the values it runs with. */
    final void reportState() {
        Intent state = new Intent(ACTION_STATE);
        state.putExtra("DELAYED", delayedSecond);
        state.putExtra("INTERVAL", intervalSecond);
        state.putExtra("COUNT", delayedCount);
        sendBroadcast(state);
    }

    final void finishShooting() {
        Logger.debug("CameraService", "finished");
        sendBroadcast(new Intent(ACTION_FINISHED));
        stopSelf();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(queryReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
