/*
 * Holds two unrelated static helpers: a connectivity check that reads the application context, so
 * it takes no Context argument, and a key-press vibration that uses the caller's Context.
 */
package com.ixtetro.icontrol.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;

import com.elnotra.app.IControlApplication;

/**
 * The network check and the short vibration that answers a key press.
 */
public final class NetworkUtil {

    /**
     * Length of the key-press vibration in milliseconds.
     */
    private static final long FEEDBACK_DURATION = 50L;

    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) IControlApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // An active network that is still connecting counts as offline, which SuggestService turns
        // into code 12000.
        return info != null && info.isConnected();
    }

    public static void performKeyFeedback(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without vibration hardware skip the feedback silently.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(FEEDBACK_DURATION);
        }
    }
}
