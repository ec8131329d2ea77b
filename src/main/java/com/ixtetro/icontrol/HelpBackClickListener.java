package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * The header's back button of the help page: the same as the back key, so an open topic returns
 * to the topic list first.
 */
final class HelpBackClickListener extends BaseClickListener {
    final HelpActivity activity;

    HelpBackClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        activity.onBackPressed();
    }
}
