/*
 * Opens the timer screen for one plug. The plug at the saved position is placed in the shared
 * wifiPlugState before startActivity is called, and the intent carries no extras.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.ixtetro.icontrol.IxtetroWifiPlugTimerTaskActivity;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class PlugTimerClickListener implements View.OnClickListener {
    final int position;
    final WifiPlugAdapter owner;

    PlugTimerClickListener(WifiPlugAdapter wifiPlugAdapter, int i) {
        this.owner = wifiPlugAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.owner.context, IxtetroWifiPlugTimerTaskActivity.class);
        WifiPlugOperatorImpl.wifiPlugState.setWifiPlug(this.owner.plugs.get(this.position));
        this.owner.context.startActivity(intent);
    }
}
