/*
 * Retry button for the share screen. It calls WifiPlugShareActivity.reload, the same call
 * ShareRefreshClickListener makes, so both buttons restart the same load.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class ShareRetryClickListener implements android.view.View.OnClickListener {
    final WifiPlugShareActivity activity;

    ShareRetryClickListener(WifiPlugShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WifiPlugShareActivity.reload(activity);
    }
}
