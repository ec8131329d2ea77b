package com.ixtetro.icontrol;

import android.view.View;

/**
 * Runs access$4000, then shows the test-key state. Unlike the restart listener, it does not call
 * startFinishTask.
 */
final class StartTestClickListener implements View.OnClickListener {

    final ExactMatchRemoteActivity activity;

    StartTestClickListener(ExactMatchRemoteActivity exactmatchremoteactivity) {
        this.activity = exactmatchremoteactivity;
    }

    @Override
    public final void onClick(View view) {
        ExactMatchRemoteActivity.access$4000(activity);
        ExactMatchRemoteActivity.access$5500(activity, ShowState.SHOWTESTKEY);
    }
}
