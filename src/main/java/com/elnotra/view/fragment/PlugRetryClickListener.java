/*
 * Retry button handler that only switches the plug login fragment back to its saving-web-control
 * view.
 */
package com.elnotra.view.fragment;

import android.view.View;

final class PlugRetryClickListener implements View.OnClickListener {
    final WifiPlugLoginFragment fragment;

    PlugRetryClickListener(WifiPlugLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.showSavingWebControl();
    }
}
