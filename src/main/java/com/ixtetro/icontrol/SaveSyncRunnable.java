/*
 * Sends the whole shared timer list to the plug off the UI thread. It picks the transport by
 * network, and SaveSyncCallback carries the reply back.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

/**
 * 保存数据到硬件
 */
final class SaveSyncRunnable implements Runnable {
    final SaveTimerTaskClickListener saveListener;

    SaveSyncRunnable(SaveTimerTaskClickListener saveListener) {
        this.saveListener = saveListener;
    }

    @Override
    public final void run() {
        // With no wifiPlug nothing is sent and no callback is created. SaveResultRunnable then
        // never runs, and the progress dialog is not dismissed by it.
        if (saveListener.activity.wifiPlug != null) {
            (WifiUtil.isConnectedTo(saveListener.activity.wifiPlug.getWifissid()) ?
                    new CoapPlugCommunicator(UserManager.getInstance().getUser().getToken(), saveListener.activity.wifiPlug, saveListener.activity.getApplicationContext())
                    : MqttPlugCommunicator.getInstance(UserManager.getInstance().getUser().getToken(), saveListener.activity.wifiPlug, saveListener.activity.getApplicationContext()))
                    .setTimerTasks(WifiPlugOperatorImpl.wifiPlugState.getTimerTaskBeans(), new SaveSyncCallback(this));
        }
    }
}
