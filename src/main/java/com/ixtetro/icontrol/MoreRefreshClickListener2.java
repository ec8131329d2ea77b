/*
 * Retries after a failed load when the bound view is clicked: it hides the error view and asks the
 * activity to load videos again.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class MoreRefreshClickListener2 implements View.OnClickListener {
    final TuziVideoMoreActivity activity;

    MoreRefreshClickListener2(TuziVideoMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.errorLoadingView.setVisibility(View.GONE);
        activity.loadVideos();
    }
}
