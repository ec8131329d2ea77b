package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.entity.AppDialog;
import com.elnotra.view.TimeSelectDialog;

/**
 * Opens the free time picker with the current callback and closes the choice dialog right away.
 */
final class OtherTimeClickListener extends BaseClickListener {

    final TvRemoteFragment owner;
    final AppDialog dialog;

    OtherTimeClickListener( TvRemoteFragment owner, AppDialog dialog ) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onViewClick( View v ) {
        new TimeSelectDialog( owner.getActivity(),
                owner.timeSelectListener ).show();
        // The callback keeps this dialog, and its isShowing check later skips it.
        dialog.dismiss();
    }
}
