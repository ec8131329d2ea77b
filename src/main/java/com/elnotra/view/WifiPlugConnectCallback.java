/*
 * Second step of reconnecting a plug after a toggle tap, receiving the device info that
 * WifiPlugConnectRunnable asked for. With code 0 it copies the reported name, MAC, IP, serial
 * number and version into the adapter's plug at the listener's position, then asks the same
 * communicator for the plug's status. Any other code posts WifiPlugOfflineRunnable to the
 * adapter's handler.
 */
package com.elnotra.view;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.iot.api.DeviceInfoCallback;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.plug.data.PlugDevice;

final class WifiPlugConnectCallback extends DeviceInfoCallback{
    final WifiPlugConnectRunnable runnable;
    final MqttPlugCommunicator communicator;

    WifiPlugConnectCallback(WifiPlugConnectRunnable runnable, MqttPlugCommunicator communicator){
        this.runnable = runnable;
        this.communicator = communicator;
    }

    @Override
    public void onResult(int i, PlugDevice deviceInfoBean) {
        Log.e("插座", "插座重新连接 插座信息---- errcode:" + i + "-----deviceInfoBean" + JSON.toJSONString(deviceInfoBean));

        // The info fields are written directly on the callback's thread; row redraws happen only
        // in the handler-posted steps that follow.
        if (i == 0){
            runnable.listener.adapter.plugs.get(runnable.listener.position).setName(deviceInfoBean.getName());
            runnable.listener.adapter.plugs.get(runnable.listener.position).setMac(deviceInfoBean.getMac());
            runnable.listener.adapter.plugs.get(runnable.listener.position).setIp(deviceInfoBean.getIp());
            runnable.listener.adapter.plugs.get(runnable.listener.position).setSn(deviceInfoBean.getSn());
            runnable.listener.adapter.plugs.get(runnable.listener.position).setVersion(deviceInfoBean.getVersion());

            communicator.getStatus(new WifiPlugStateCallback(this));
        }else {
            runnable.listener.adapter.handler.post(new WifiPlugOfflineRunnable(this));
        }
    }
}
