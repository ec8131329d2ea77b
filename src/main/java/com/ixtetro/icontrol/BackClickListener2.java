/*
 * Handles the back button of RemotesLibActivity by choosing between two exits from the activity's
 * backToRemoteList flag.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class BackClickListener2 extends BaseClickListener {
    final RemotesLibActivity activity;

    BackClickListener2(RemotesLibActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onViewClick(View view) {
        // When the flag is set, the screen does not report back to whoever opened it. It jumps to
        // BaseRemoteActivity instead.
        if (activity.backToRemoteList) {
            Intent intent = new Intent(activity, BaseRemoteActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP makes Android drop the activities stacked above an existing
            // BaseRemoteActivity instead of adding a second one on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // RESULT_OK tells the caller that started this screen for a result that the user left
            // normally.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
