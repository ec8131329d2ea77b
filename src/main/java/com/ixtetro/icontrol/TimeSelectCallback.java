/*
 * Applies a time picked in the time-choice dialog: it sets the owner's timeMode (0 now, 1 prime
 * time, 2 other), builds the label for the other-time row, passes the time to the EPG fragment and
 * closes the dialog. TvMenuItemClickListener reads timeMode and otherTimeText to highlight the
 * right row next time the dialog opens.
 */
package com.ixtetro.icontrol;

import com.elnotra.entity.ButtonDialog;
import com.elnotra.view.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class TimeSelectCallback implements OnTimeSelectListener {

    final TvRemoteFragment owner;
    final ButtonDialog dialog;

    TimeSelectCallback( TvRemoteFragment owner, ButtonDialog dialog ) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onTimeSelected( Date time ) {
        // A null time, or one within 3000 ms of now in either direction, counts as live: mode 0
        // and the show tab text reset.
        if ( time != null
                && Math.abs( new Date().getTime()
                        - time.getTime() ) >= 3 * 1000 ) {
            Date pt = new Date();
            pt.setHours( 20 );
            pt.setMinutes( 0 );
            pt.setSeconds( 0 );
            if ( pt.getTime() == time.getTime() )// 说明是黄金档的时间
            {
                owner.timeMode = 1;
            } else {
                owner.timeMode = 2;// 根据selectTime给定的时间，填充otherTime的显示
            }
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "HH:mm" );
            Calendar dc = Calendar
                    .getInstance();
            dc.setTime( time );
            Calendar nc = Calendar
                    .getInstance();
            // Days ahead by weekday, wrapped into 0..6: choosing Sunday (1) on a Saturday (7)
            // gives (1 - 7 + 7) % 7 = 1, the second day label.
            int distance = ( dc
                    .get( Calendar.DAY_OF_WEEK )
                    - nc.get( Calendar.DAY_OF_WEEK ) + 7 ) % 7;
            String dayStr = new String[] { "今天", "明天",
                    "后天" }[distance];
            owner.otherTimeText = dayStr
                    + sdf.format( time );
        } else {
            owner.timeMode = 0;
            owner.showTab.setText( "电视直播" );
        }
        // Called in every branch, including a null time.
        owner.epgFragment.selectTime( time );

        if ( dialog != null && dialog.isShowing() )
            dialog.dismiss();
    }
}
