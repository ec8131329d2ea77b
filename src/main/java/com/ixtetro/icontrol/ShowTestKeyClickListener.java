package com.ixtetro.icontrol;

import android.view.View;

/**
 * Same steps as RestartTestClickListener: access$4000, then startFinishTask, then the test-key
 * state.
 */
final class ShowTestKeyClickListener implements View.OnClickListener {

    final ExactMatchRemoteActivity activity;

    ShowTestKeyClickListener(ExactMatchRemoteActivity exactmatchremoteactivity) {
        this.activity = exactmatchremoteactivity;
    }

    @Override
    public final void onClick(View view) {
        ExactMatchRemoteActivity.access$4000(activity);
        activity.startFinishTask();
        ExactMatchRemoteActivity.access$5500(activity, ShowState.SHOWTESTKEY);
    }
}
