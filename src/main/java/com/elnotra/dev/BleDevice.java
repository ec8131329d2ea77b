package com.elnotra.dev;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.elnotra.protocol.command.CommandInfo;
import com.ixtetro.icontrol.util.Logger;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.LinkedList;
import java.util.UUID;

/**
 * 低功耗蓝牙设备: the GATT link to a Bluetooth LE device and the frames it exchanges. The device is
 * written through its first writable characteristic and answers through its first notifying one.
 * A frame is HEAD, then the escaped bytes of operation, payload length (2 bytes, big-endian),
 * payload and the low byte of their sum, then HEAD again; HEAD and ESCAPE inside are sent as
 * ESCAPE followed by the byte xor 0x20. Frames go out in writes of 20 bytes, one session at a
 * time; a session waits for the answer of its operation (first payload byte 0 = done) and is sent
 * again up to twice when none comes in time.
 */
abstract class BleDevice extends Device {
    static final int HEAD = 0x7E;
    static final int ESCAPE = 0x7D;
    private static final int CHUNK = 20;
    private static final long TIMEOUT = 5000L;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final Context context;
    final DeviceMessageHandler handler;
    /**
     * Whether a dropped link closes its GATT handle.
     */
    boolean autoReconnect = true;
    BlueDevice target;
    ConnectCallback connectCallback;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private boolean ready;
    private final LinkedList<Session> queue = new LinkedList<Session>();
    private Session current;
    private Packet outgoing;
    private final Cursor cursor = new Cursor();
    private final PacketState incoming = new PacketState();

    BleDevice(Context context, DeviceType type) {
        super(type);
        this.context = context;
        handler = new DeviceMessageHandler(this, Looper.getMainLooper());
    }

    /**
     * A frame that answers no session, e.g. a code the device has learned.
     */
    abstract void onFrame(int operation, byte[] payload);

    final boolean isReady() {
        return ready;
    }

    /**
     * Starts over: nothing half sent or half received is kept. Once the characteristics are
     * known the link is ready, which is reported as connected.
     */
    final void initialize() {
        incoming.data = new byte[1024];
        incoming.length = 0;
        incoming.isHead = false;
        incoming.isEscape = false;
        outgoing = null;
        if (!ready && writeCharacteristic != null) {
            ready = true;
            Logger.info("BleDevice", "initialize......ready " + target);
            reportState(2);
            handler.sendEmptyMessage(2);
        }
    }

    final void connectGatt() {
        if (target == null) {
            return;
        }
        reportState(1);
        gatt = target.device.connectGatt(context, false, new GattCallback(this));
        if (gatt == null) {
            reportState(0);
            return;
        }
        handler.sendEmptyMessageDelayed(-1, TIMEOUT);
    }

    final void closeQueuedTimeout() {
        handler.removeMessages(-1);
    }

    final void onConnected() {
        Logger.info("BleDevice", "onConnected......" + target);
        handler.sendEmptyMessageDelayed(-1, TIMEOUT);
    }

    final void onDisconnected() {
        Logger.warn("BleDevice", "onDisconnected......" + target);
        closeQueuedTimeout();
        ready = false;
        failAll();
        reportState(0);
    }

    final void closeGatt() {
        if (gatt != null) {
            gatt.close();
        }
        gatt = null;
        writeCharacteristic = null;
        notifyCharacteristic = null;
        ready = false;
    }

    final void initCharacteristics(BluetoothGatt gatt) {
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                int properties = characteristic.getProperties();
                if (writeCharacteristic == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    writeCharacteristic = characteristic;
                }
                if (notifyCharacteristic == null && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    notifyCharacteristic = characteristic;
                }
            }
        }
        if (notifyCharacteristic != null) {
            gatt.setCharacteristicNotification(notifyCharacteristic, true);
            BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CLIENT_CONFIG);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }
    }

    /**
     * A timeout: a link that never became ready is given up; a session without an answer is sent
     * again, or fails after its retries.
     */
    final void handleTimeout() {
        if (!ready) {
            Logger.warn("BleDevice", "handleTimeout......连接超时 " + target);
            closeGatt();
            reportState(0);
            return;
        }
        if (current != null) {
            if (current.retry < 2) {
                current.retry++;
                queue.addFirst(current);
                current = null;
                processQueue();
            } else {
                Session failed = current;
                current = null;
                failed.device.onError(10001);
                processQueue();
            }
        }
    }

    /**
     * Sends the next session when the link is ready and idle.
     */
    final void processQueue() {
        if (!ready || current != null || queue.isEmpty()) {
            return;
        }
        current = queue.removeFirst();
        byte[] payload = JSON.toJSONString(current.config).getBytes(Charset.forName("UTF-8"));
        outgoing = new Packet();
        outgoing.type = current.flags;
        outgoing.payload = payload;
        outgoing.header = frame(current.flags, payload);
        outgoing.length = outgoing.header.length;
        cursor.start = 0;
        cursor.count = 0;
        writeNextChunk();
        handler.sendEmptyMessageDelayed(-1, TIMEOUT);
    }

    private void writeNextChunk() {
        if (outgoing == null || cursor.start >= outgoing.length) {
            return;
        }
        cursor.end = Math.min(cursor.start + CHUNK, outgoing.length);
        byte[] chunk = new byte[cursor.end - cursor.start];
        System.arraycopy(outgoing.header, cursor.start, chunk, 0, chunk.length);
        cursor.start = cursor.end;
        cursor.count++;
        writeCharacteristic.setValue(chunk);
        if (gatt == null || !gatt.writeCharacteristic(writeCharacteristic)) {
            Logger.error("BleDevice", "writeNextChunk......写入失败");
            outgoing = null;
        }
    }

    /**
     * Queues an operation; false when the link is not ready.
     */
    final boolean enqueue(int operation, CommandInfo info, DeviceConfig callback) {
        if (!ready) {
            return false;
        }
        Session session = new Session(info);
        session.flags = operation;
        session.device = callback;
        queue.add(session);
        handler.sendEmptyMessage(2);
        return true;
    }

    /**
     * GATT results: a finished write sends the next part of the frame; read and notified bytes
     * are parsed into frames.
     */
    final void handleResponse(boolean notWrite, boolean ok, byte[] value) {
        if (!notWrite) {
            if (ok) {
                writeNextChunk();
            } else {
                outgoing = null;
            }
            return;
        }
        if (value == null || incoming.data == null) {
            return;
        }
        for (byte b : value) {
            parse(b & 0xFF);
        }
    }

    private void parse(int b) {
        if (b == HEAD) {
            if (incoming.isHead && incoming.length > 0) {
                onFrameBytes(incoming.data, incoming.length);
            }
            incoming.isHead = true;
            incoming.isEscape = false;
            incoming.length = 0;
            return;
        }
        if (!incoming.isHead) {
            return;
        }
        if (b == ESCAPE) {
            incoming.isEscape = true;
            return;
        }
        if (incoming.isEscape) {
            b ^= 0x20;
            incoming.isEscape = false;
        }
        if (incoming.length < incoming.data.length) {
            incoming.data[incoming.length++] = (byte) b;
        } else {
            incoming.isHead = false;
        }
    }

    private void onFrameBytes(byte[] data, int length) {
        incoming.isValid = length >= 4 && (byte) sum(data, length - 1) == data[length - 1];
        if (!incoming.isValid) {
            return;
        }
        int operation = data[0] & 0xFF;
        int payloadLength = Math.min(((data[1] & 0xFF) << 8) | (data[2] & 0xFF), length - 4);
        byte[] payload = new byte[payloadLength];
        System.arraycopy(data, 3, payload, 0, payloadLength);
        if (current != null && current.flags == operation) {
            closeQueuedTimeout();
            Session done = current;
            current = null;
            outgoing = null;
            if (payloadLength > 0 && payload[0] == 0) {
                done.device.onSuccess();
            } else {
                done.device.onError(10002);
            }
            processQueue();
        } else {
            onFrame(operation, payload);
        }
    }

    private static int sum(byte[] data, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i] & 0xFF;
        }
        return sum;
    }

    static byte[] frame(int operation, byte[] payload) {
        byte[] content = new byte[payload.length + 4];
        content[0] = (byte) operation;
        content[1] = (byte) (payload.length >> 8);
        content[2] = (byte) payload.length;
        System.arraycopy(payload, 0, content, 3, payload.length);
        content[content.length - 1] = (byte) sum(content, content.length - 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(HEAD);
        for (byte c : content) {
            int b = c & 0xFF;
            if (b == HEAD || b == ESCAPE) {
                out.write(ESCAPE);
                out.write(b ^ 0x20);
            } else {
                out.write(b);
            }
        }
        out.write(HEAD);
        return out.toByteArray();
    }

    private void failAll() {
        if (current != null) {
            queue.addFirst(current);
            current = null;
        }
        while (!queue.isEmpty()) {
            queue.removeFirst().device.onError(10001);
        }
        outgoing = null;
    }

    final void reportState(int state) {
        if (connectCallback != null) {
            connectCallback.onConnectResult(target, state);
        }
    }

    /**
     * 断开连接: asked for, so it is not reported as a lost or failed connection.
     */
    public final void disconnect() {
        closeQueuedTimeout();
        handler.removeMessages(1);
        if (gatt != null) {
            gatt.disconnect();
        }
        closeGatt();
        failAll();
        connectCallback = null;
    }
}
