/*
 * A dialog click first dismisses the dialog, then starts brand selection for the air_conditioner
 * remote type from the stored WifiPlugTempActivity, with no use of which button fired.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.RemoteType;

final class AirConditionerDialogListenerAlt implements DialogInterface.OnClickListener {
    final WifiPlugTempActivity activity;

    AirConditionerDialogListenerAlt(final WifiPlugTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        WifiPlugTempActivity.startBrandSelect(RemoteType.air_conditioner,activity);

    }
}
