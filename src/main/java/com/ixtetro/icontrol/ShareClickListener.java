package com.ixtetro.icontrol;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final WifiPlugShareActivity activity;

    ShareClickListener(WifiPlugShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each tap only opens the activity's picker; no state changes here.
        activity.showPicker();
    }
}
