package com.ixtetro.icontrol;

import android.view.View;

/**
 * Stops offering assisted matching and runs startFinishTask, in that order, before showing the test-key state again.
 */
final class RestartTestClickListener implements View.OnClickListener {

    final ExactMatchRemoteActivity activity;

    RestartTestClickListener(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.autoMatching = false;
        activity.startFinishTask();
        activity.showState(ShowState.SHOWTESTKEY);
    }
}
