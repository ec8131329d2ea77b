/*
 * Starts a new scan by calling the activity's rescan whenever the listened view is tapped.
 */
package com.elnotra.standardremote;

import android.view.View;

final class RescanClickListener implements View.OnClickListener {
    final StandardRemoteActivity activity;

    RescanClickListener(StandardRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rescan();
    }
}
