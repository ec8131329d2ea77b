/*
 * Dialog button handler that closes the dialog and then opens brand selection for the
 * air_conditioner remote type, passing along the activity it was built with.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.RemoteType;

final class AirConditionerDialogListener implements DialogInterface.OnClickListener {
    final WifiPlugTempActivity activity;

    AirConditionerDialogListener(final WifiPlugTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        WifiPlugTempActivity.startBrandSelect(RemoteType.air_conditioner,activity);

    }
}
