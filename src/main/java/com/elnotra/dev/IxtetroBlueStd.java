package com.elnotra.dev;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.elnotra.protocol.command.CommandInfo;
import com.ixtetro.icontrol.util.Logger;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 标准遥控器 ("yaoyao"): the Bluetooth LE universal remote. It is found by a timed LE scan that
 * reports each named device once and then null, connected by GATT, and then takes the scene's
 * remotes (upload), a new name, remote deletions, its sound and its on/off setting, and as the
 * BLUE_STD emitter the infrared codes of key presses.
 */
public final class IxtetroBlueStd extends BleDevice implements BluetoothAdapter.LeScanCallback {
    static final int OP_UPLOAD = 1;
    static final int OP_RENAME = 2;
    static final int OP_DELETE = 3;
    static final int OP_VOICE = 4;
    static final int OP_STATUS = 5;
    static final int OP_SEND_IR = 6;
    /**
     * 名称的最大字节数
     */
    private static final int MAX_NAME_BYTES = 16;

    private static IxtetroBlueStd instance;

    private BlueDeviceListener scanListener;
    private final List<String> foundAddresses = new ArrayList<String>();
    private final LinkedList<IControlIRData> received = new LinkedList<IControlIRData>();
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            BlueDeviceListener listener = scanListener;
            stopScan();
            if (listener != null) {
                listener.onDeviceFound(null);
            }
        }
    };

    private IxtetroBlueStd(Context context) {
        super(context, DeviceType.BLUE_STD);
    }

    public static synchronized IxtetroBlueStd getInstance(Context context) {
        if (instance == null) {
            instance = new IxtetroBlueStd(context.getApplicationContext() == null ? context : context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 检查名称: 0 usable, 1 empty, 2 too long.
     */
    public static int checkName(String name) {
        if (name == null || name.trim().length() == 0) {
            return 1;
        }
        return name.getBytes(Charset.forName("UTF-8")).length > MAX_NAME_BYTES ? 2 : 0;
    }

    /**
     * 开始搜索 for the given number of seconds; each scan reports the devices it sees anew. A scan
     * that cannot start ends at once.
     */
    public final void startScan(int seconds, BlueDeviceListener listener) {
        stopScan();
        resetScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        scanListener = listener;
        if (adapter == null || !adapter.isEnabled() || !adapter.startLeScan(this)) {
            handler.post(scanTimeout);
            return;
        }
        handler.postDelayed(scanTimeout, seconds * 1000L);
    }

    /**
     * 停止搜索; the listener hears nothing more.
     */
    public final void stopScan() {
        handler.removeCallbacks(scanTimeout);
        scanListener = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.stopLeScan(this);
        }
    }

    /**
     * Forgets the devices found so far, so the next scan reports them again.
     */
    public final void resetScan() {
        foundAddresses.clear();
    }

    @Override
    public final void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        final String name = device.getName();
        if (name == null || foundAddresses.contains(device.getAddress())) {
            return;
        }
        foundAddresses.add(device.getAddress());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scanListener != null) {
                    scanListener.onDeviceFound(new BlueDevice(device, name));
                }
            }
        });
    }

    /**
     * 连接设备: 0 when the connection is started, -1 without a device or Bluetooth. The result
     * comes to the callback.
     */
    public final int connect(BlueDevice device, ConnectCallback callback) {
        if (device == null || !BluetoothUtil.isEnabled()) {
            return -1;
        }
        stopScan();
        disconnect();
        target = device;
        connectCallback = callback;
        handler.sendEmptyMessage(1);
        return 0;
    }

    /**
     * 已连接的设备, or null.
     */
    public final BlueDevice getConnectedDevice() {
        return isConnected() ? target : null;
    }

    /**
     * 上传遥控器 to the remote's memory.
     */
    public final boolean sendCommand(CommandInfo info, DeviceConfig callback) {
        return enqueue(OP_UPLOAD, info, callback);
    }

    /**
     * 重命名; false when the request cannot be sent.
     */
    public final boolean rename(String name, final RenameResultListener listener) {
        final CommandInfo info = new CommandInfo();
        info.label = name;
        return checkName(name) == 0 && enqueue(OP_RENAME, info, new DeviceConfig() {
            @Override
            public void onSuccess() {
                target = new BlueDevice(target.device, info.label);
                listener.onResult(true);
            }

            @Override
            public void onError(int errorCode) {
                listener.onResult(false);
            }
        });
    }

    /**
     * 删除遥控器 of that machine type and key on the remote.
     */
    public final boolean deleteRemote(int machineType, int keyId, final RemoteDeleteListener listener) {
        CommandInfo info = new CommandInfo();
        info.type = machineType;
        info.value = String.valueOf(keyId);
        return enqueue(OP_DELETE, info, new DeviceConfig() {
            @Override
            public void onSuccess() {
                listener.onDeleteResult(true);
            }

            @Override
            public void onError(int errorCode) {
                listener.onDeleteResult(false);
            }
        });
    }

    /**
     * 寻找遥控器: the remote beeps while on.
     */
    public final boolean setVoice(boolean on) {
        return enqueue(OP_VOICE, switchInfo(on), new LoggingConfig("setVoice"));
    }

    /**
     * The remote's on/off setting.
     */
    public final boolean setStatus(boolean on) {
        return enqueue(OP_STATUS, switchInfo(on), new LoggingConfig("setStatus"));
    }

    private static CommandInfo switchInfo(boolean on) {
        CommandInfo info = new CommandInfo();
        info.status = on ? 1 : 0;
        return info;
    }

    @Override
    public String getName() {
        return target == null ? null : target.name;
    }

    @Override
    public final boolean isConnected() {
        return isReady();
    }

    @Override
    public final void close() {
        disconnect();
    }

    /**
     * The remote has no mode commands.
     */
    @Override
    public final boolean sendCommand(int command, int msgId) {
        return false;
    }

    @Override
    public final boolean sendBuffer(int freq, byte[] buffer, int msgId) {
        CommandInfo info = new CommandInfo();
        info.type = freq;
        info.timeout = msgId;
        info.value = android.util.Base64.encodeToString(buffer, android.util.Base64.NO_WRAP);
        return enqueue(OP_SEND_IR, info, new LoggingConfig("sendBuffer " + msgId));
    }

    @Override
    final void onFrame(int operation, byte[] payload) {
        synchronized (received) {
            received.add(new IControlIRData(0, operation, 0, payload));
        }
    }

    @Override
    public final boolean hasData() {
        synchronized (received) {
            return !received.isEmpty();
        }
    }

    @Override
    public final IControlIRData readData() {
        synchronized (received) {
            return received.isEmpty() ? null : received.removeFirst();
        }
    }

    @Override
    public final void stopReceive() {
        synchronized (received) {
            received.clear();
        }
    }

    @Override
    public final boolean supportLearning() {
        return true;
    }

    /**
     * Result of a request nobody waits for: only logged.
     */
    private static final class LoggingConfig implements DeviceConfig {
        private final String request;

        LoggingConfig(String request) {
            this.request = request;
        }

        @Override
        public void onSuccess() {
            Logger.info("IxtetroBlueStd", request + "......ok");
        }

        @Override
        public void onError(int errorCode) {
            Logger.warn("IxtetroBlueStd", request + "......errorCode = " + errorCode);
        }
    }
}
