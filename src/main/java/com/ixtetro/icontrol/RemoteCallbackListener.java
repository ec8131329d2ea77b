package com.ixtetro.icontrol;

import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.net.ResultCodeCallback;

/**
 * Sends the outcome of an online call either to the UI handler or to the background-load finish.
 */
final class RemoteCallbackListener implements ResultCodeCallback {
    final BaseRemoteActivity activity;

    RemoteCallbackListener(BaseRemoteActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onResult(int i) {
        // Code 10000 refreshes the user and posts 1111109, and any other code posts 1111110.
        // Messages are posted only when the activity is not destroyed.
        if (i == 10000) {
            UserManager.load();
            // During a background load, no message is posted and finishOnlineLoad is called on
            // either outcome.
            if (!this.activity.loadingInBackground) {
                if (!this.activity.isDestroyed()) {
                    this.activity.uiHandler.sendMessage(this.activity.uiHandler.obtainMessage(1111109));
                }
            } else {
                BaseRemoteActivity.finishOnlineLoad(this.activity);
            }
            UserManager.load();
        } else if (!this.activity.loadingInBackground) {
            if (!this.activity.isDestroyed()) {
                this.activity.uiHandler.sendMessage(this.activity.uiHandler.obtainMessage(1111110));
            }
        } else {
            BaseRemoteActivity.finishOnlineLoad(this.activity);
        }
    }
}
