/*
 * Click handler that closes the held PhysicalRemoteMatchActivity_ and reports a cancelled result
 * to the activity that started it.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

final class CloseActivityOnClickListener implements View.OnClickListener {
    final PhysicalRemoteMatchActivity_ activity;

    CloseActivityOnClickListener(PhysicalRemoteMatchActivity_ adapter) {
        activity = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The result is set before finish(), because a result set after finishing is not
        // delivered.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
