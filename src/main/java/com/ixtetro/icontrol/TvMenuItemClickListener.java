/*
 * Acts on a tap in the controller menu popup that TvRemoteFragment shows when its action button is
 * pressed away from the control page. The item type picks the action: 0 opens TvProgramActivity, 1
 * builds and shows the time-choice dialog, 2 opens TvForenoticeSearchActivity; each then dismisses
 * the owner's popup, while any other type does nothing and leaves it open. The time-choice dialog
 * highlights the row matching the owner's timeMode, shows the current clock time and installs a
 * new TimeSelectCallback as the owner's timeSelectListener, so the now, prime-time and other-time
 * row listeners created here report to a callback bound to this dialog.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.BaseItemClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.ControllerMenuAdapter;
import com.elnotra.view.ControllerMenuItem;

import java.text.SimpleDateFormat;
import java.util.Date;

final class TvMenuItemClickListener extends BaseItemClickListener {

    final TvRemoteFragment owner;
    final ControllerMenuAdapter menuAdapter;

    TvMenuItemClickListener( TvRemoteFragment owner, ControllerMenuAdapter adapter ) {
        this.owner = owner;
        this.menuAdapter = adapter;
    }

    @Override
    public void onPositionClick( int position ) {
        // The adapter item is cast to ControllerMenuItem; its type, not its position, drives the
        // switch.
        ControllerMenuItem item = ( ControllerMenuItem ) menuAdapter.getItem(
                position );
        int res = item.getType();
        switch ( res ) {
        case 0: {
            // 节目
            Intent intent = new Intent( owner.getActivity(),
                    TvProgramActivity.class );
            owner.startActivity( intent );

            // popupWindow is assigned in TvRemoteFragment.onActionClick before this listener
            // exists, so it is present here.
            if ( owner.popupWindow.isShowing() ) {
                owner.popupWindow.dismiss();
            }
        }
            break;
        case 1: {
            // 选择节目时间
            DialogBuilder builder = new DialogBuilder( owner.getActivity() );
            // The dialog is created first so the same instance can be handed to TimeSelectCallback
            // and OtherTimeClickListener, which dismiss it once a time is chosen.
            ButtonDialog dialog = builder.create();
            builder.setTitleRes( R.string.epg_menu_time_choose );
            View timeChooseView = LayoutInflater
                    .from( owner.getActivity() )
                    .inflate(
                            R.layout.epg_choose_time_layout,
                            null );
            RelativeLayout nowClickLayout = ( RelativeLayout ) timeChooseView
                    .findViewById( R.id.current_layout );
            RelativeLayout primeTimeClickLayout = ( RelativeLayout ) timeChooseView
                    .findViewById( R.id.best_layout );
            RelativeLayout otherTimeClickLayout = ( RelativeLayout ) timeChooseView
                    .findViewById( R.id.other_layout );
            TextView txtTimeNow = ( TextView ) timeChooseView
                    .findViewById( R.id.txt_time_now );
            TextView txtOtherTimeContent = ( TextView ) timeChooseView
                    .findViewById( R.id.txt_other_time_content );
            TextView currTime = ( TextView ) timeChooseView
                    .findViewById( R.id.current_time );
            TextView txtOtherTime = ( TextView ) timeChooseView
                    .findViewById( R.id.txt_other_time );
            TextView primeTime = ( TextView ) timeChooseView
                    .findViewById( R.id.best_time );
            TextView txtPrimeTime = ( TextView ) timeChooseView
                    .findViewById( R.id.txt_best_time );

            // 根据timeMode 设置 当前时间的特殊显示
            if ( owner.timeMode == 0 )// 当前
            {
                // Mode 0 (now): the current-time row is blue, the other rows black, and the
                // other-time content text hidden.
                txtTimeNow.setTextColor( owner
                        .getResources().getColor(
                                R.color.brilliant_blue ) );
                currTime.setTextColor( owner.getResources()
                        .getColor(
                                R.color.brilliant_blue ) );
                txtPrimeTime
                        .setTextColor( owner
                                .getResources()
                                .getColor(
                                        R.color.dialog_content_black ) );
                primeTime.setTextColor( owner
                        .getResources().getColor(
                                R.color.dialog_content_black ) );
                txtOtherTime
                        .setTextColor( owner
                                .getResources()
                                .getColor(
                                        R.color.dialog_content_black ) );
                txtOtherTimeContent
                        .setTextColor( owner
                                .getResources()
                                .getColor(
                                        R.color.dialog_content_black ) );
                txtOtherTimeContent
                        .setVisibility( View.GONE );
            } else if ( owner.timeMode == 1 ) // 黄金
            {
                // Mode 1 (prime time): only the prime-time row is blue; the other-time content
                // stays hidden.
                txtTimeNow.setTextColor( owner
                        .getResources().getColor(
                                R.color.dialog_content_black ) );
                currTime.setTextColor( owner.getResources()
                        .getColor(
                                R.color.dialog_content_black ) );
                txtPrimeTime
                        .setTextColor( owner
                                .getResources()
                                .getColor(
                                        R.color.brilliant_blue ) );
                primeTime.setTextColor( owner
                        .getResources().getColor(
                                R.color.brilliant_blue ) );
                txtOtherTime
                        .setTextColor( owner
                                .getResources()
                                .getColor(
                                        R.color.dialog_content_black ) );
                txtOtherTimeContent
                        .setTextColor( owner
                                .getResources()
                                .getColor(
                                        R.color.dialog_content_black ) );
                txtOtherTimeContent
                        .setVisibility( View.GONE );
            } else if ( owner.timeMode == 2 ) {
                // Mode 2 (other): the other-time row is blue and its content shows otherTimeText,
                // a day label followed by HH:mm such as 21:30. Any other mode value keeps the
                // layout's default colours.
                txtTimeNow.setTextColor( owner
                        .getResources().getColor(
                                R.color.dialog_content_black ) );
                currTime.setTextColor( owner.getResources()
                        .getColor(
                                R.color.dialog_content_black ) );

                txtPrimeTime
                        .setTextColor( owner
                                .getResources()
                                .getColor(
                                        R.color.dialog_content_black ) );
                primeTime.setTextColor( owner
                        .getResources().getColor(
                                R.color.dialog_content_black ) );

                txtOtherTime
                        .setTextColor( owner
                                .getResources()
                                .getColor(
                                        R.color.brilliant_blue ) );
                txtOtherTimeContent
                        .setTextColor( owner
                                .getResources()
                                .getColor(
                                        R.color.brilliant_blue ) );
                txtOtherTimeContent
                        .setVisibility( View.VISIBLE );
                txtOtherTimeContent
                        .setText( owner.otherTimeText );
            }

            // The now row's clock is formatted once when the dialog opens and does not update
            // while it stays open.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "HH:mm" );
            Date date = new Date();
            txtTimeNow.setText( sdf
                    .format( date ) );

            // Replacing the owner's listener each time ties every later selection, including one
            // made in TimeSelectDialog, to this dialog instance.
            owner.timeSelectListener = new TimeSelectCallback(owner, dialog);

            nowClickLayout.setOnClickListener( new NowClickListener(owner) );
            primeTimeClickLayout
                    .setOnClickListener( new PrimeTimeClickListener(owner) );
            otherTimeClickLayout
                    .setOnClickListener( new OtherTimeClickListener(owner, dialog) );

            // Cancel only closes the dialog; timeMode and the installed listener stay as they
            // were.
            builder.setNegativeButtonRes(
                    R.string.public_cancel,
                    new DismissDialogListener5(owner) );
            builder.setCustomView( timeChooseView );
            dialog.show();
        }
            // This dismissal sits outside the braces but still inside case 1, so the popup closes
            // after the dialog is shown.
            if ( owner.popupWindow.isShowing() ) {
                owner.popupWindow.dismiss();
            }
            break;
        case 2: {
            Intent intent = new Intent( owner.getActivity(),
                    TvForenoticeSearchActivity.class );
            owner.startActivity( intent );

            if ( owner.popupWindow.isShowing() ) {
                owner.popupWindow.dismiss();
            }
        }
            break;
        }
    }
}
