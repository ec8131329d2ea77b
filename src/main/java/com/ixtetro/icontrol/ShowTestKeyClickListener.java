package com.ixtetro.icontrol;

import android.view.View;

/**
 * Same steps as RestartTestClickListener: stop offering assisted matching, then startFinishTask, then the test-key
 * state.
 */
final class ShowTestKeyClickListener implements View.OnClickListener {

    final ExactMatchRemoteActivity activity;

    ShowTestKeyClickListener(ExactMatchRemoteActivity exactmatchremoteactivity) {
        this.activity = exactmatchremoteactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.autoMatching = false;
        activity.startFinishTask();
        activity.showState(ShowState.SHOWTESTKEY);
    }
}
