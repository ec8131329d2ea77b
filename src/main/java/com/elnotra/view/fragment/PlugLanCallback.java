/*
 * Handles the plug's reply to Wi-Fi configuration. On code 0 it saves the network name and
 * password and stores them on the fragment for the main-account step. It then posts 5 with the
 * returned device to the fragment's handler. Any other code posts 6.
 */
package com.elnotra.view.fragment;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.iot.api.PlugConfigCallback;
import com.ixtetro.plug.data.PlugWifiDevice;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class PlugLanCallback implements PlugConfigCallback {
    final PlugConfigRunnable task;

    PlugLanCallback(PlugConfigRunnable task) {
        this.task = task;
    }

    @Override
    public final void onResult(int errcode, PlugWifiDevice device) {
        Log.e("配置", "  setPlugToLan  errcode " + errcode + JSON.toJSONString(device));
        if (errcode == 0) {
            WifiPlugOperatorImpl.getInstance(task.fragment.getActivity()).saveWifiInfo(this.task.ssid, this.task.password);
            Log.e("配置信息", "已经配置完成,开始注册账号");


            Message message = new Message();
            message.what = 5;
            message.obj = device;
            // These fields are set before the message is sent, so they are in place when the
            // handler processes message 5.
            task.fragment.deviceName = task.ssid;
            task.fragment.devicePassword = task.password;

            task.fragment.messageHandler.sendMessage(message);


        } else {
            Message message = new Message();
            message.what = 6;

            task.fragment.messageHandler.sendMessage(message);
        }
    }
}
