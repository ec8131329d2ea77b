package com.elnotra.dev;

import android.content.Context;
import android.util.Log;

import com.elnotra.util.UserManager;
import com.iot.api.PlugResultCallback;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.wifi.WifiUtil;
import com.ixtetro.wifi.plug.WifiPlug;
import com.iot.api.PlugCommunicator;

/**
 * wifi插座红外: the wifi plug as the emitter. Codes go to the plug over CoAP while the phone is on
 * the plug's network, otherwise over MQTT; the plug answers asynchronously, so a send counts as
 * done once it is handed on.
 */
public final class BlueDevice2 extends Device {
    private static BlueDevice2 instance;

    private final Context context;
    private WifiPlug wifiPlug;

    private BlueDevice2(Context context) {
        super(DeviceType.TQ_IR_SOCKET_OUTLET);
        this.context = context;
    }

    /**
     * The plug emitter, now driving the given plug.
     */
    public static synchronized BlueDevice2 getInstance(Context context, WifiPlug wifiPlug) {
        if (instance == null) {
            instance = new BlueDevice2(context);
        }
        instance.wifiPlug = wifiPlug;
        return instance;
    }

    /**
     * 插座是否可用: a plug is chosen and the user is signed in to it.
     */
    public static synchronized boolean isAvailable() {
        return instance != null && instance.isConnected();
    }

    public final WifiPlug getWifiPlug() {
        return wifiPlug;
    }

    @Override
    public String getName() {
        return wifiPlug == null ? DeviceChecker.getDeviceName(DeviceType.TQ_IR_SOCKET_OUTLET) : wifiPlug.getName();
    }

    @Override
    public final boolean isConnected() {
        return wifiPlug != null && wifiPlug.getToken() != null && UserManager.getInstance().getUser() != null;
    }

    @Override
    public final void close() {
        wifiPlug = null;
    }

    /**
     * The plug takes infrared codes only, no device commands.
     */
    @Override
    public final boolean sendCommand(int command, int msgId) {
        return false;
    }

    @Override
    public final boolean sendBuffer(int freq, byte[] buffer, final int msgId) {
        if (!isConnected()) {
            return false;
        }
        String token = UserManager.getInstance().getUser().getToken();
        PlugCommunicator communicator = WifiUtil.isConnectedTo(wifiPlug.getWifissid())
                ? new CoapPlugCommunicator(token, wifiPlug, context)
                : MqttPlugCommunicator.getInstance(token, wifiPlug, context);
        byte[] quickId = new byte[] {(byte) (msgId >> 24), (byte) (msgId >> 16), (byte) (msgId >> 8), (byte) msgId};
        communicator.remoteControl(freq, buffer, quickId, new PlugResultCallback() {
            @Override
            public void onResult(int errorCode) {
                Log.i("BlueDevice2", "remoteControl......msgId = " + msgId + ",errorCode = " + errorCode);
            }
        });
        return true;
    }

    @Override
    public final boolean hasData() {
        return false;
    }

    @Override
    public final IControlIRData readData() {
        return null;
    }

    @Override
    public final void stopReceive() {
        setDevModel(DevMode.local);
    }

    /**
     * Learning on the plug goes through its own screens, not through this device.
     */
    @Override
    public final boolean supportLearning() {
        return false;
    }
}
