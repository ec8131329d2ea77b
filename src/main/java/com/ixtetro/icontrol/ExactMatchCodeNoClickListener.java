/*
 * Passes a click on the "no response" button to the activity's onNoClick, which handles the answer
 * for the key under test.
 */
package com.ixtetro.icontrol;

import android.view.View;

/**
 * "No response" for the key under test.
 */
final class ExactMatchCodeNoClickListener implements View.OnClickListener {
    final ExactMatchRemoteActivity_ activity;

    ExactMatchCodeNoClickListener(ExactMatchRemoteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onNoClick();
    }
}
