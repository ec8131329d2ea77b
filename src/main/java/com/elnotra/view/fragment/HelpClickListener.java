package com.elnotra.view.fragment;

import android.view.View;

/**
 * Shows or hides the help panel of the wifi device list.
 */
final class HelpClickListener implements View.OnClickListener {
    final WifiDeviceSearchFragment fragment;

    HelpClickListener(WifiDeviceSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.helpLayout.setVisibility(fragment.helpLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
