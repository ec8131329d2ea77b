/*
 * Opens DriverHelpeActivity from the no-device notice, using the activity held by its
 * NoDeviceNoticeClickListener2 owner to start it.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class OpenDriverHelpClickListener extends BaseClickListener {

    final NoDeviceNoticeClickListener2 owner;

    OpenDriverHelpClickListener(NoDeviceNoticeClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onViewClick(View view) {
        Intent intent = new Intent(owner.activity, DriverHelpeActivity.class);
        owner.activity.startActivity(intent);
    }
}
