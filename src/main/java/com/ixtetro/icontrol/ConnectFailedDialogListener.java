/*
 * Handles a click by showing an error dialog over the activity's current remote fragment, which
 * must be a WifiManageFragment. The dialog's title and message come from string resources. Its
 * positive button is wired to RetryInitListener and its negative button to
 * OpenMachineSelectListener, and both are given the fragment and the builder.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.entity.DialogBuilder;

final class ConnectFailedDialogListener extends BaseClickListener {
    final BaseRemoteActivity activity;

    ConnectFailedDialogListener(BaseRemoteActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onViewClick(View view) {
        Exception e;
        try {
            // If the fragment is not a WifiManageFragment, this cast throws; the catch below only
            // prints the trace, and no dialog is shown.
            WifiManageFragment wifiManageFragment = (WifiManageFragment) this.activity.remoteFragment;
            DialogBuilder dialogBuilder = new DialogBuilder(wifiManageFragment.getActivity());
            dialogBuilder.setTitleRes(R.string.connect_ott_failed);
            dialogBuilder.setMessageRes(R.string.get_data_fail);
            dialogBuilder.setPositiveButton(wifiManageFragment.getString(R.string.re_connect), new RetryInitListener(wifiManageFragment, dialogBuilder));
            dialogBuilder.setNegativeButton(wifiManageFragment.getString(R.string.re_refresh), new OpenMachineSelectListener(wifiManageFragment, dialogBuilder));
            dialogBuilder.create().show();
        } catch (Exception e2) {
            e = e2;
            e.printStackTrace();
        }
    }
}
