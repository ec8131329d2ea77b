/*
 * Closes the match-failed screen when its back button is clicked, by calling finish on the
 * activity it was given.
 */
package com.ixtetro.icontrol;

import android.view.View;

/**
 * Back button of the match-failed screen: closes it.
 */
final class ExactMatchFailedBackClickListener implements View.OnClickListener {
    final ExactMatchFailedActivity_ activity;

    ExactMatchFailedBackClickListener(ExactMatchFailedActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
