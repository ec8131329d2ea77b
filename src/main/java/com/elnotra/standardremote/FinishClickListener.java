/*
 * Closes the owning activity by calling finish whenever the listened view is tapped.
 */
package com.elnotra.standardremote;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final StandardRemoteActivity activity;

    FinishClickListener(StandardRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
