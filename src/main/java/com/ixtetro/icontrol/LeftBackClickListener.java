package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Back button: a device still waiting for a learned key is released first, then the match is
 * left.
 */
final class LeftBackClickListener extends BaseClickListener {
    final ExactMatchRemoteActivity activity;

    LeftBackClickListener(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        if (activity.diyRunning) {
            activity.startFinishTask();
        }
        activity.finish();
    }
}
