/*
 * On click, opens MoreCustomVersionsActivity_ from the fragment's activity and then closes the
 * dialog that holds the clicked view.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.entity.DialogBuilder;

final class CustomVersionsClickListener2 extends BaseClickListener {
    final NormalIrRemoteFragment fragment;
    final DialogBuilder dialog;

    CustomVersionsClickListener2(NormalIrRemoteFragment fragment, DialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onViewClick(View v) {

        fragment.startActivity(new Intent(fragment.getActivity(), MoreCustomVersionsActivity_.class));
        // The dialog closed here is the one given at construction, not one looked up on the
        // fragment.
        dialog.dismiss();
    }
}
