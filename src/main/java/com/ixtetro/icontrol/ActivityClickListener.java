/*
 * Handles a click by asking the activity that owns this listener to show its notice that no device
 * is present.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class ActivityClickListener extends BaseClickListener {
    final BaseRemoteActivity activity;

    ActivityClickListener(BaseRemoteActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onViewClick(View view) {
        this.activity.showNoDeviceNotice();
    }
}
