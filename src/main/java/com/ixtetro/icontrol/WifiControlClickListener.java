package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Tab header: shows the WiFi page (1); the page listener moves the underline.
 */
final class WifiControlClickListener extends BaseClickListener {
    final MachineTypeSelectActivity activity;

    WifiControlClickListener(MachineTypeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
