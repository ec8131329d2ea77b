/*
 * Worker task that sends the activity's current constTempBean to the plug with setConstTemp and
 * the signed-in user's token. The target button and the requested checked state travel with it so
 * TempToggleResultRunnable can set or revert the button when the reply arrives.
 */
package com.ixtetro.icontrol;

import android.widget.ToggleButton;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;

final class TempToggleRunnable implements Runnable {
    final WifiPlugTempActivity activity;
    final ToggleButton button;
    /**
     * The state the button should end in if the command succeeds.
     */
    final boolean checked;

    TempToggleRunnable(final WifiPlugTempActivity activity, final ToggleButton button, final boolean checked) {
        this.activity = activity;
        this.button = button;
        this.checked = checked;
    }

    /**
     * A new CoapPlugCommunicator is made for each call, while the MQTT one comes from getInstance.
     */
    @Override
    public void run() {

        // local network uses CoAP, otherwise the remote MQTT channel
        (WifiUtil.isConnectedTo(activity.wifiPlug.getWifissid())
                ? new CoapPlugCommunicator( UserManager.getInstance().getUser().getToken(), activity.wifiPlug,activity.getApplicationContext())
                : MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), activity.wifiPlug,activity.getApplicationContext()))
                .setConstTemp(activity.constTempBean, new TempToggleCallback(this));
    }
}
