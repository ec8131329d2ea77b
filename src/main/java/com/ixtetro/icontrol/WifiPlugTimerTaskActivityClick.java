/*
 * Click handler that forwards the tap to WifiPlugTimerTaskActivity.access$3600 with the activity
 * it was built with; the clicked view is not used.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class WifiPlugTimerTaskActivityClick implements View.OnClickListener {
	
    final WifiPlugTimerTaskActivity activity;

    WifiPlugTimerTaskActivityClick(WifiPlugTimerTaskActivity parent) {
        super();
        this.activity = parent;
    }

    @Override
    public final void onClick(View view) {
        WifiPlugTimerTaskActivity.access$3600(activity);
    }
}
