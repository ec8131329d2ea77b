/*
 * Closes the video list screen when the bound view is clicked, by finishing the activity passed to
 * the constructor.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class MoreBackClickListener extends BaseClickListener {
    final TuziVideoMoreActivity activity;

    MoreBackClickListener(TuziVideoMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        activity.finish();
    }
}
