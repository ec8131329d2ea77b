/*
 * Dialog button handler: it dismisses the clicked dialog first, then passes
 * RemoteType.air_conditioner and the adapter's context to WifiPlugAdapter.openBrandSelect.
 */
package com.elnotra.view;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.RemoteType;

final class AirConditionerDialogListener implements DialogInterface.OnClickListener {
    final WifiPlugAdapter host;

    AirConditionerDialogListener(WifiPlugAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        WifiPlugAdapter.openBrandSelect(RemoteType.air_conditioner, this.host.context);
    }
}
