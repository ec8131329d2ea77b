/*
 * Marks the activity's selected row as a failed upload, then shows a short toast whose text
 * ErrorMessageMapper chooses for the given error code.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

final class ConnectErrorRunnable implements Runnable {
    final ConnectCallback callback;
    final int errorCode;

    ConnectErrorRunnable(ConnectCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        callback.activity.adapter.setStateForItem(callback.activity.selectedDevice, ConnectState.UPERROR);
        Toast.makeText(callback.activity, ErrorMessageMapper.errorMessageRes(errorCode), Toast.LENGTH_SHORT).show();
    }
}
