/*
 * When a search ends, hides the progress bar. If a named device was awaited and no connection had
 * started, the selected row is marked as a connect error and a toast names the device that was not
 * found.
 */
package com.elnotra.standardremote;

import android.view.View;
import android.widget.Toast;

final class SearchDoneRunnable implements Runnable {
    final StandardRemoteActivity activity;

    SearchDoneRunnable(StandardRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        if (!activity.connecting && activity.pendingName != null && activity.pendingName.length() > 0) {
            activity.adapter.setStateForItem(activity.selectedDevice, ConnectState.CONTECTERROR);
            Toast.makeText(activity, "未搜索到" + activity.pendingName, Toast.LENGTH_SHORT).show();
        }
    }
}
