/*
 * Click handler for a tab header that moves the fragment's view pager to the page index fixed at
 * construction; it does nothing while the pager is null.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class PageSelectClickListener2 extends BaseClickListener {
    final WifiManageFragment fragment;
    int page = 0;

    PageSelectClickListener2(WifiManageFragment wifiManageFragment, int i) {
        super();
        fragment = wifiManageFragment;
        page = i;
    }

    @Override
    public final void onViewClick(View v) {
        if (fragment.viewPager != null)
            fragment.viewPager.setCurrentItem(page);
    }
}
