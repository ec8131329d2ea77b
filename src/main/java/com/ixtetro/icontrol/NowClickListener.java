/*
 * Selecting the now row passes the current time to the listener installed by
 * TvMenuItemClickListener; TimeSelectCallback treats any time within 3 seconds of now as live mode
 * 0.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

import java.util.Date;

final class NowClickListener extends BaseClickListener {

    final TvRemoteFragment owner;

    NowClickListener( TvRemoteFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onViewClick( View view ) {
        if ( owner.timeSelectListener != null )
            owner.timeSelectListener.onTimeSelected( new Date() );
    }
}
