/*
 * Calls the activity's rescan when tapped, which is the same action RescanClickListener performs.
 */
package com.elnotra.standardremote;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final StandardRemoteActivity activity;

    RetryClickListener(StandardRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rescan();
    }
}
