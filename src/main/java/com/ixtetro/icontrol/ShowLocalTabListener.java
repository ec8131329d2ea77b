/*
 * Switches the ViewPager to page 0, which RemotesLibPageListener handles as the local remotes
 * page.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class ShowLocalTabListener extends BaseClickListener {
    final RemotesLibActivity activity;

    ShowLocalTabListener(RemotesLibActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onViewClick(View view) {
        activity.viewPager.setCurrentItem(0);
    }
}
