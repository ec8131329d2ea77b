/*
 * Handles a click by opening the driver help page and dismissing the activity's no-device dialog.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class DriverHelpClickListener extends BaseClickListener {
    final BaseRemoteActivity activity;

    DriverHelpClickListener(BaseRemoteActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onViewClick(View view) {
        this.activity.startActivity(new Intent(this.activity, DriverHelpeActivity.class));
        // This expects the activity's noDeviceDialog to be set when the click happens.
        this.activity.noDeviceDialog.dismiss();
    }
}
