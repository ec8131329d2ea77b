/*
 * Switches the activity's ViewPager to page 1, which RemotesLibPageListener treats as the cloud
 * remotes page.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class ShowCloudTabListener extends BaseClickListener {
    final RemotesLibActivity activity;

    ShowCloudTabListener(RemotesLibActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onViewClick(View view) {
        activity.viewPager.setCurrentItem(1);
    }
}
