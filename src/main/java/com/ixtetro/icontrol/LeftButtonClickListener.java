package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Left (back) button of a page screen: closes the activity.
 */
final class LeftButtonClickListener extends BaseClickListener {
    final Activity activity;

    LeftButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        activity.finish();
    }
}
