/*
 * Handles the plug's reply to the main-account request. On error code 0 it builds a WifiPlug from
 * the configured device and copies in the Wi-Fi name and password stored on the fragment. It adds
 * the plug to the shared plug list, saves it, and then posts 7 to the fragment's handler. Any
 * other code posts 8.
 */
package com.elnotra.view.fragment;

import android.os.Message;
import android.util.Log;

import com.iot.api.PlugResultCallback;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

final class MainAccountCallback extends PlugResultCallback {
    final MainAccountRunnable task;

    MainAccountCallback(MainAccountRunnable task) {
        this.task = task;
    }

    @Override
    public final void onResult(int errcode) {
        Log.e("配置", "  setMainAccount  errcode " + errcode);
        if (errcode == 0) {
            Message message = new Message();
            message.what = 7;
            // With no device in the runnable, 7 is still posted, but no plug is created or saved.
            if (task.plug != null) {
                task.fragment.wifiPlug = new WifiPlug(task.plug);
                task.fragment.wifiPlug.setWifissid(task.fragment.deviceName);
                task.fragment.wifiPlug.setWifipassword(task.fragment.devicePassword);
                task.fragment.wifiPlug.setGroup(1);
                task.fragment.wifiPlug.setState(1);
                task.fragment.wifiPlug.setNet(false);
                task.fragment.wifiPlug.setUpload(false);//初始化未上传到服务器
                WifiPlugOperatorImpl.wifiNetwork.getWifiPlugs().add(task.fragment.wifiPlug);
                WifiPlugOperatorImpl.getInstance(task.fragment.getActivity()).saveWifiPlug(task.fragment.wifiPlug);
            }


            task.fragment.messageHandler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 8;
            task.fragment.messageHandler.sendMessage(message);
        }
    }
}
