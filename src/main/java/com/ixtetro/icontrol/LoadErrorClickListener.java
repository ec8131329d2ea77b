/*
 * Retries the grant request for the scanned plug after it failed.
 */
package com.ixtetro.icontrol;

import android.view.View;

/**
 * Asks again for the scanned plug after a failed grant.
 */
final class LoadErrorClickListener implements View.OnClickListener {
    final WifiPlugScanActivity activity;

    LoadErrorClickListener(WifiPlugScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.rlayoutLoadError.setVisibility(View.GONE);
        activity.rlayoutLoading.setVisibility(View.VISIBLE);
        // The error panel is swapped for the loading panel first, then AuthenInfoRunnable runs on
        // a new thread so the UI thread is not blocked.
        new Thread(new AuthenInfoRunnable(activity)).start();
    }
}
