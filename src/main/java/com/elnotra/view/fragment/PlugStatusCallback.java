/*
 * Last step of the PlugConnectThread chain: it turns the status result into plug fields and
 * exactly one handler message. Code 0 stores the power and USB flags, sets state 1 and sends
 * message 1. Code 1002 sets state 3 and any other code sets state 0, and both of those send
 * message 2.
 */
package com.elnotra.view.fragment;

import android.os.Message;
import android.util.Log;

import com.iot.api.PlugStateCallback;

final class PlugStatusCallback extends PlugStateCallback {

    final PlugConnectCallback connectCallback;

    PlugStatusCallback(PlugConnectCallback plugconnectcallback) {
        connectCallback = plugconnectcallback;
    }

    @Override
    public final void onResult(int errcode, boolean flag, boolean flag1) {
        Message message = new Message();
        Log.e("插座",
                (new StringBuilder("获取插座的状态 ：errcode ")).append(errcode).append("----b :").append(flag)
                        .append("------b1:").append(flag1).append("----token:")
                        .append(connectCallback.connectThread.plug.getToken()).toString());
        if (errcode == 0) {
            message.what = 1;
            connectCallback.connectThread.plug.setPower(flag);
            connectCallback.connectThread.plug.setUsb(flag1);
            connectCallback.connectThread.plug.setState(1);
        } else if (errcode == 1002) {
            connectCallback.connectThread.plug.setState(3);
            message.what = 2;
        } else {
            connectCallback.connectThread.plug.setState(0);
            message.what = 2;
        }
        // The obj is the thread's own WifiPlug, updated in place, so the receiver reads the new
        // state from that same object.
        message.obj = connectCallback.connectThread.plug;
        connectCallback.connectThread.handler.sendMessage(message);

    }
}
