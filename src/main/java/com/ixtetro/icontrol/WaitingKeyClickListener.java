/*
 * Click listener that only switches the activity to the WAITTINGKEY state; unlike the test-key
 * listeners, it leaves autoMatching and any running task alone.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class WaitingKeyClickListener implements View.OnClickListener {

    final ExactMatchRemoteActivity activity;

    WaitingKeyClickListener(ExactMatchRemoteActivity exactmatchremoteactivity) {
        this.activity = exactmatchremoteactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showState(ShowState.WAITTINGKEY);
    }
}
