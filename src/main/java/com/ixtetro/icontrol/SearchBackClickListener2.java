/*
 * Closes the search screen when the bound view is clicked, by finishing the activity passed to the
 * constructor.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class SearchBackClickListener2 extends BaseClickListener {
    final TuziVideoSearchActivity activity;

    SearchBackClickListener2(TuziVideoSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        activity.finish();
    }
}
