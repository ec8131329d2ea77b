package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Tab header: shows the IR page (0); the page listener moves the underline.
 */
final class IrControlClickListener extends BaseClickListener {
    final MachineTypeSelectActivity activity;

    IrControlClickListener(MachineTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
