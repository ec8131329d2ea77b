/*
 * Switches the owner's pager to page 0, the remote controller fragment that
 * TvRemoteFragment.onCreateView always adds first, when the control tab is clicked.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class ControlTabClickListener extends BaseClickListener {

    final TvRemoteFragment owner;

    ControlTabClickListener( TvRemoteFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onViewClick( View arg0 ) {
        owner.viewPager.setCurrentItem( 0 );
    }
}
