package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.net.ResultCodeCallback;

/**
 * Sends the outcome of an online call either to the UI handler or, while the page is paused, to the
 * remote menu.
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
            // While the page is paused, no message is posted and the menu is told to rebuild with
            // the loaded remotes on either outcome.
            if (!this.activity.isActivityPaused()) {
                if (!this.activity.isDestroyed()) {
                    this.activity.uiHandler.sendMessage(this.activity.uiHandler.obtainMessage(1111109));
                }
            } else {
                IControlApplication.notifyDataChanged();
            }
            UserManager.load();
        } else if (!this.activity.isActivityPaused()) {
            if (!this.activity.isDestroyed()) {
                this.activity.uiHandler.sendMessage(this.activity.uiHandler.obtainMessage(1111110));
            }
        } else {
            IControlApplication.notifyDataChanged();
        }
    }
}
