/*
 * Refresh button for the share screen. It calls WifiPlugShareActivity.reload, the same call
 * ShareRetryClickListener makes.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class ShareRefreshClickListener implements View.OnClickListener {
    final WifiPlugShareActivity activity;

    ShareRefreshClickListener(WifiPlugShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WifiPlugShareActivity.reload(activity);
    }
}
