/*
 * Switches the owner's pager to page 2, the NowFragment program page added last in
 * TvRemoteFragment.onCreateView, when the show tab is clicked.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class ShowTabClickListener extends BaseClickListener {

    final TvRemoteFragment owner;

    ShowTabClickListener( TvRemoteFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onViewClick( View arg0 ) {
        owner.viewPager.setCurrentItem( 2 );
    }
}
