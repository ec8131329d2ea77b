package com.ixtetro.icontrol;

import android.view.View;

/**
 * Feedback button: submits the typed model and searches the library for it.
 */
final class ExactMatchFailedFeedbackClickListener implements View.OnClickListener {
    final ExactMatchFailedActivity_ activity;

    ExactMatchFailedFeedbackClickListener(ExactMatchFailedActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onSubmitClick();
    }
}
