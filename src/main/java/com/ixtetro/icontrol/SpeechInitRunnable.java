/*
 * Background task that initializes the speech library's SpeechUtility with the application
 * context. Its parameter string is built from the app_id string resource plus force_login=true.
 */
package com.ixtetro.icontrol;

import android.os.Looper;

import com.assistant.icontrol.R;
import com.iflytek.cloud.SpeechUtility;

final class SpeechInitRunnable implements Runnable {
    final TrafficNoticeOkListener parentListener;

    SpeechInitRunnable(TrafficNoticeOkListener trafficnoticeoklistener) {
        parentListener = trafficnoticeoklistener;
    }

    @Override
    public final void run() {
        // Looper.prepare() gives this worker thread a looper, so Handlers can be created on it
        // during initialization; the looper is never started with loop().
        Looper.prepare();
        SpeechUtility.createUtility(parentListener.parentHandler.activity.getApplicationContext(),
                (new StringBuilder("appid=")).append(parentListener.parentHandler.activity.getString(R.string.app_id)).append(",force_login=true").toString());
    }
}
