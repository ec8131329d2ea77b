/*
 * Keeps the tab header of TvRemoteFragment in step with its pager. On each page selection it
 * records the position in currentPage, bolds the matching tab text and shows only that tab's
 * underline. Pages 0, 1 and 2 map to the control, channel and show tabs, the same indices the tab
 * click listeners pass to setCurrentItem. Scroll callbacks are ignored.
 */
package com.ixtetro.icontrol;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.elnotra.view.fragment.NowFragment;

final class EpgPageChangeListener implements ViewPager.OnPageChangeListener {

    final TvRemoteFragment owner;

    EpgPageChangeListener( TvRemoteFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged( int arg0 ) { }

    @Override
    public void onPageScrolled( int arg0, float arg1, int arg2 ) { }

    @Override
    public void onPageSelected( int position ) {
        // currentPage decides whether the fragment's action button goes to the remote controller
        // (page 0) or opens the menu popup.
        owner.currentPage = position;
        if ( position == 2 ) {
            owner.showTab.getPaint().setFakeBoldText( true );
            owner.controlTab.getPaint().setFakeBoldText( false );
            owner.channelTab.getPaint().setFakeBoldText( false );

            owner.controlTabLine.setVisibility( View.GONE );
            owner.showTabLine.setVisibility( View.VISIBLE );
            owner.channelTabLine.setVisibility( View.GONE );

            // The show page also refreshes NowFragment, but only when the EPG fragment exists and
            // is attached; the no-argument fragment constructor leaves it null.
            if ( owner.epgFragment != null && owner.epgFragment.isAdded() ) {
                NowFragment.refresh();
            }
        }

        if ( position == 0 ) {
            owner.controlTab.getPaint().setFakeBoldText( true );
            owner.showTab.getPaint().setFakeBoldText( false );
            owner.channelTab.getPaint().setFakeBoldText( false );

            owner.channelTabLine.setVisibility( View.GONE );

            owner.controlTabLine.setVisibility( View.VISIBLE );
            owner.showTabLine.setVisibility( View.GONE );
        } else if ( position == 1 ) {
            owner.controlTab.getPaint().setFakeBoldText( false );
            owner.showTab.getPaint().setFakeBoldText( false );
            owner.channelTab.getPaint().setFakeBoldText( true );

            owner.controlTabLine.setVisibility( View.GONE );
            owner.showTabLine.setVisibility( View.GONE );
            owner.channelTabLine.setVisibility( View.VISIBLE );

        }

        // Changing a TextView's Paint directly does not redraw it, so each tab is invalidated to
        // show the new weight.
        owner.controlTab.invalidate();
        owner.channelTab.invalidate();
        owner.showTab.invalidate();

    }
}
