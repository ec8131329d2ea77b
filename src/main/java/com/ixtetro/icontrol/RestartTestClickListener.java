package com.ixtetro.icontrol;

import android.view.View;

/**
 * Runs access$4000 and startFinishTask, in that order, before showing the test-key state again.
 */
final class RestartTestClickListener implements View.OnClickListener {

    final ExactMatchRemoteActivity activity;

    RestartTestClickListener(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExactMatchRemoteActivity.access$4000(activity);
        activity.startFinishTask();
        ExactMatchRemoteActivity.access$5500(activity, ShowState.SHOWTESTKEY);
    }
}
