/*
 * Next button handler: shows the fragment's getting-control state, then starts loading the plug
 * described by the fragment's plugInfo.
 */
package com.elnotra.view.fragment;

import android.view.View;

final class PlugNextClickListener implements View.OnClickListener {
    final WifiPlugLoginFragment fragment;

    PlugNextClickListener(WifiPlugLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.showGettingControl();
        fragment.startPlugLoad(fragment.plugInfo);
    }
}
