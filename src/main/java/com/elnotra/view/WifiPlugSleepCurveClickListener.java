/*
 * Opens the sleep-curve screen for the tapped plug after storing the plug in the static
 * WifiPlugOperatorImpl.wifiPlugState. When SceneManager finds the remote whose id the plug holds,
 * WifiPlugSleepCurveActivity starts at once; otherwise the remote-select dialog opens with that
 * activity as its target.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.SceneManager;
import com.elnotra.view.fragment.WifiPlugFragment;
import com.ixtetro.icontrol.WifiPlugSleepCurveActivity;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class WifiPlugSleepCurveClickListener implements View.OnClickListener{
    final WifiPlugAdapter adapter;
    final int position;

    WifiPlugSleepCurveClickListener(WifiPlugAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        WifiPlugOperatorImpl.wifiPlugState.setWifiPlug(adapter.plugs.get(position));
        if (SceneManager.getInstance().getRemoteById(adapter.plugs.get(position).getRemote_id()) != null){
            Intent intent = new Intent(adapter.context, WifiPlugSleepCurveActivity.class);
            adapter.context.startActivity(intent);
        }else {
            // chartType is a static field that WifiPlugTempClickListener sets to 1001, so the
            // latest tap decides its value.
            WifiPlugFragment.chartType = 1002;
            adapter.showRemoteSelectDialog(position, adapter.plugs.get(position), WifiPlugSleepCurveActivity.class);
        }

    }
}
