package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * On the plug share screen a tap goes back; on the remote screen it shares the
 * current screen. Exactly one of the two activities is set.
 */
final class ShareClickListener extends BaseClickListener {
    final WifiPlugShareActivity activity;
    final BaseRemoteActivity remoteActivity;

    ShareClickListener(WifiPlugShareActivity activity) {
        this.activity = activity;
        this.remoteActivity = null;
    }

    ShareClickListener(BaseRemoteActivity activity) {
        this.activity = null;
        this.remoteActivity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        if (remoteActivity != null) {
            remoteActivity.shareScreen();
        } else {
            // The share screen's back button.
            WifiPlugShareActivity.backPressed(activity);
        }
    }
}
