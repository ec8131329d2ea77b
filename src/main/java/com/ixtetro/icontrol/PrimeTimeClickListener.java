/*
 * Sends today's date at 20:00:00 as the selected time, the fixed prime-time slot;
 * TimeSelectCallback builds the same 20:00:00 value to pick timeMode 1. Nothing happens when no
 * listener is installed.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

import java.util.Date;

/**
 * 设置播放时间，根据所选的时间段,此处写死
 *
 */
final class PrimeTimeClickListener extends BaseClickListener {

    final TvRemoteFragment owner;

    PrimeTimeClickListener( TvRemoteFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void onViewClick( View v ) {
        if ( owner.timeSelectListener != null ) {
            Date dt = new Date();
            dt.setHours( 20 );
            dt.setMinutes( 0 );
            dt.setSeconds( 0 );
            owner.timeSelectListener.onTimeSelected( dt );
        }
    }
}
