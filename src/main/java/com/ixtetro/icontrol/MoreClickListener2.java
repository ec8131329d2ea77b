/*
 * Click handler on the guide screen that opens MoreActivity and marks the launch as coming from
 * the guide through the boolean extra intent_params_from_guid.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class MoreClickListener2 extends BaseClickListener {
    final RemoteGuidActivity activity;

    MoreClickListener2(RemoteGuidActivity remoteguidactivity) {
        super();
        activity = remoteguidactivity;
    }

    @Override
    public final void onViewClick(View v) {
        Intent intent = new Intent(activity, MoreActivity.class);
        intent.putExtra("intent_params_from_guid", true);
        activity.startActivity(intent);
    }
}
