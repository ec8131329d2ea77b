package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Tab header: shows the standard-remote page (2); the page listener moves the underline.
 */
final class StandardRemoteClickListener extends BaseClickListener {
    final MachineTypeSelectActivity activity;

    StandardRemoteClickListener(MachineTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        activity.viewPager.setCurrentItem(2);
    }
}
