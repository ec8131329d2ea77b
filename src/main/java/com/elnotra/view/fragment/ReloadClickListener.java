/*
 * Click handler for the list fragment's error view; it calls loadDay again to retry the current
 * day.
 */
package com.elnotra.view.fragment;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final TvForenoticeListFragment fragment;

    ReloadClickListener(TvForenoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {

        fragment.loadDay();

    }
}
