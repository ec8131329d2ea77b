/*
 * Drives reconnection of a standard Bluetooth device. reconnect makes sure Bluetooth is on, drops
 * any running scan and link, and starts a new scan. Each found device whose name matches the last
 * saved standard name is connected to. Connection state changes become a broadcast, a saved device
 * type and listener results. Listener calls are posted to a Handler, and one shared instance holds
 * the listener, which each getInstance call replaces.
 */
package com.elnotra.dev;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.elnotra.standardremote.RemoteStandardStore;
import com.elnotra.util.BlueConnectUtil;

public class BlueStdDevice implements BlueDeviceListener, ConnectCallback {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile BlueStdDevice instance;
    private BroadcastReceiver stateReceiver;
    private boolean reconnecting = false;
    /**
     * new Handler() binds to the creating thread's Looper, so the first getInstance call must run
     * on a thread that has one; posted results arrive on that thread.
     */
    private Handler handler = new Handler();
    ConnectionListener listener;
    boolean waitingEnable;

    private BlueStdDevice() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registers for adapter on/off broadcasts once, when the singleton is created.
        stateReceiver = new StateReceiver(this);
        IControlApplication.getAppContext().registerReceiver(stateReceiver, intentFilter);
    }

    public static BlueStdDevice getInstance(ConnectionListener connectionListener) {
        if (BlueStdDevice.instance == null) {
            synchronized (BlueStdDevice.class) {
                if (BlueStdDevice.instance == null) {
                    BlueStdDevice.instance = new BlueStdDevice();
                }
            }
        }

        // Runs on every call, not only on creation: the latest caller's listener replaces the
        // earlier one, and passing null clears it.
        BlueStdDevice.instance.listener = connectionListener;
        return BlueStdDevice.instance;
    }

    /**
     * 开始重连
     */
    public final void reconnect() {

        IControlApplication.getAppContext();
        // If Bluetooth is off, this only asks to enable it and sets waitingEnable; no scan starts
        // in this call.
        if (!BluetoothUtil.isEnabled()) { //直接去请求打开蓝牙
            BluetoothUtil.requestEnable(IControlApplication.getAppContext());
            waitingEnable = true;
        } else {

            Log.v("123456", "开始重连");
            if (listener != null) {
                listener.onReconnecting();
            }

            waitingEnable = false;

            // Cleared so that a search ending without a match reports failure again.
            reconnecting = false;
            // Stop, disconnect, then scan: the old scan and link are dropped before startScan runs
            // with 15 and this object as the found-device callback.
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).stopScan();
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).disconnect();
            IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).startScan(15, this);
        }
    }

    /**
     * 当搜索到蓝牙设备时，如果是上次连接过的设备就重连
     */
    @Override
    public final void onDeviceFound(final BlueDevice blueDevice) {

        // A null device is treated as a failed search, reported only when no matching device has
        // set reconnecting since reconnect cleared it.
        if (blueDevice == null) {
            if (!reconnecting && listener != null) {
                Log.v("123456", "连接失败!没有搜索到");
                listener.onConnectResult(false);
            }
        } else {
            Log.v("123456", "搜索到设备" + blueDevice.name);
            RemoteStandardStore.getInstance(IControlApplication.getAppContext());
            String lastName = RemoteStandardStore.getLastStandard();
            Log.v("123456", "上次连接名称" + lastName);

            // Only the exact stored name triggers a connect; every other device is ignored.
            if (blueDevice.name.equals(lastName)) {
                reconnecting = true;
                Log.v("123456", "开始重连" + lastName);
                // A non-zero return from connect counts as an immediate failure; otherwise the
                // outcome arrives later through onConnectResult.
                if (IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).connect(blueDevice, BlueStdDevice.this) != 0
                        && listener != null) {
                    Log.v("123456", "连接失败!直接失败");
                    listener.onConnectResult(false);
                }
            }
        }
    }

    /**
     * 设备连接状态改变回调
     */
    @Override
    public final void onConnectResult(Object tag, int state) {
        Log.v("123456", "state=" + state);
        // On connect: broadcast BLUE_STD as the selected device, post success to the listener,
        // then save the device type.
        if (state == BluetoothProfile.STATE_CONNECTED) {

            //刷新用户选择的设备
            DeviceType deviceType = DeviceType.BLUE_STD;
            Intent intent = new Intent("intent_action_check_devices_user_select");
            intent.putExtra("intent_action_params_user_select_dev", deviceType.getValue());
            IControlApplication.getAppContext().sendBroadcast(intent);
            handler.post(new ConnectSuccessRunnable(this));

            BlueConnectUtil.saveDeviceType(IControlApplication.getInstance().getApplicationContext(), "yaoyao");

        }
        // Failure is posted only if a listener exists at this moment; other states, such as
        // connecting, are ignored.
        if (state == BluetoothProfile.STATE_DISCONNECTED && listener != null) {
            handler.post(new ConnectFailRunnable(this));
        }
    }
}
