package com.ixtetro.icontrol;

import android.view.View;

/**
 * Stops offering assisted matching, then shows the test-key state. Unlike the restart listener, it does not call
 * startFinishTask.
 */
final class StartTestClickListener implements View.OnClickListener {

    final ExactMatchRemoteActivity activity;

    StartTestClickListener(ExactMatchRemoteActivity exactmatchremoteactivity) {
        this.activity = exactmatchremoteactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.autoMatching = false;
        activity.showState(ShowState.SHOWTESTKEY);
    }
}
