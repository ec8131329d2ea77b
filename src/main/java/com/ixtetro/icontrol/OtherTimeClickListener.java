/*
 * Opens a TimeSelectDialog wired to the owner's current timeSelectListener, so a picked time
 * reaches TimeSelectCallback, then closes the menu's time-choice dialog; the listener is read at
 * click time.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.view.TimeSelectDialog;

final class OtherTimeClickListener extends BaseClickListener {

    final TvRemoteFragment owner;
    final ButtonDialog dialog;

    OtherTimeClickListener( TvRemoteFragment owner, ButtonDialog dialog ) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onViewClick( View v ) {
        new TimeSelectDialog( owner.getActivity(),
                owner.timeSelectListener ).show();
        dialog.dismiss();
    }
}
