package com.ixtetro.icontrol;

import android.view.View;

/**
 * "Yes, it responded" for the key under test.
 */
final class ExactMatchCodeYesClickListener implements View.OnClickListener {
    final ExactMatchRemoteActivity_ activity;

    ExactMatchCodeYesClickListener(ExactMatchRemoteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onYesClick();
    }
}
