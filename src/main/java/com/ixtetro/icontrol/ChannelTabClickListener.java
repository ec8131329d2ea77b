/*
 * Switches the owner's pager to page 1, the channel-list page that TvRemoteFragment.onCreateView
 * adds second, when the channel tab is clicked.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class ChannelTabClickListener extends BaseClickListener {

    final TvRemoteFragment owner;

    ChannelTabClickListener( TvRemoteFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onViewClick( View arg0 ) {
        owner.viewPager.setCurrentItem( 1 );
    }
}
