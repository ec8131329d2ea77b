/*
 * On click, opens DriverHelpeActivity and then dismisses the fragment's noDeviceDialog, so that
 * field must be set by the time the click arrives.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class DriverHelpClickListener2 extends BaseClickListener {
    final NormalIrRemoteFragment fragment;

    DriverHelpClickListener2(NormalIrRemoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onViewClick(View v) {

        fragment.startActivity(new Intent(fragment.getActivity(), DriverHelpeActivity.class));
        fragment.noDeviceDialog.dismiss();
    }
}
