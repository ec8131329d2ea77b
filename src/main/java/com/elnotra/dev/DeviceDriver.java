/*
 * Keeps one lazily created driver whose open connection, claimed interface, endpoints and receive
 * buffer are shared state, each method that touches the connection or the buffer being
 * synchronized on the instance. isConnected opens the dongle on demand, and until that succeeds
 * every write returns false and hasData reports nothing. Outgoing frames go out whole on the
 * bulk-out endpoint. Incoming bytes build up in the buffer through hasData until readData can cut
 * one complete frame off its front.
 */
package com.elnotra.dev;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.ixtetro.icontrol.util.Logger;

/**
 * USB红外设备驱动: the USB dongle, reached through UsbManager as the first attached device with a
 * bulk endpoint pair that the app may use. Frames are those of NodeDevice; the dongle answers
 * mode commands (0/1/2), the diy confirmation (6), learning (4) and the version query (7).
 */
public final class DeviceDriver extends Device {
    /**
     * Created on the first getInstance call, so only that call's context is used for the
     * UsbManager.
     */
    private static DeviceDriver instance;
    /**
     * Milliseconds allowed for each bulk transfer, in and out.
     */
    private static final int TIMEOUT = 100;

    private final UsbManager usbManager;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint endpointIn;
    private UsbEndpoint endpointOut;
    /**
     * Bytes read so far, valid from index 0 up to receivedLength; they can hold part of a frame or
     * several frames.
     */
    private final byte[] received = new byte[2048];
    private int receivedLength;

    private DeviceDriver(Context context) {
        super(DeviceType.USB_IXTETRO);
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public static synchronized DeviceDriver getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceDriver(context);
        }
        return instance;
    }

    /**
     * Opens the first usable dongle; returns false when none is attached or allowed.
     */
    private boolean openDongle() {
        // getSystemService may have returned null, and then no dongle can ever be opened.
        if (usbManager == null) {
            return false;
        }
        for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
            // Devices the app has no permission for are passed over without asking for it.
            if (!usbManager.hasPermission(usbDevice)) {
                continue;
            }
            for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
                UsbInterface intf = usbDevice.getInterface(i);
                UsbEndpoint in = null;
                UsbEndpoint out = null;
                for (int j = 0; j < intf.getEndpointCount(); j++) {
                    UsbEndpoint endpoint = intf.getEndpoint(j);
                    // Only bulk endpoints count, and if an interface has several, the last one in
                    // each direction is kept.
                    if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                            in = endpoint;
                        } else {
                            out = endpoint;
                        }
                    }
                }
                if (in != null && out != null) {
                    UsbDeviceConnection opened = usbManager.openDevice(usbDevice);
                    // Forcing the claim lets the app take the interface from a kernel driver that
                    // holds it.
                    if (opened != null && opened.claimInterface(intf, true)) {
                        connection = opened;
                        usbInterface = intf;
                        endpointIn = in;
                        endpointOut = out;
                        Logger.info("DeviceDriver", "openDongle......" + usbDevice.getDeviceName());
                        return true;
                    }
                    // A device that opened but could not be claimed is closed before the search
                    // goes on to the next interface.
                    if (opened != null) {
                        opened.close();
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String getName() {
        return "USB";
    }

    @Override
    public final synchronized boolean isConnected() {
        // A failed open is tried again on every call, so this doubles as a reconnect.
        return connection != null || openDongle();
    }

    @Override
    public final synchronized void close() {
        if (connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
        }
        connection = null;
        // Partial bytes are dropped so a later connection does not decode them as the start of its
        // first frame.
        receivedLength = 0;
    }

    @Override
    public final boolean sendCommand(int command, int msgId) {
        // A command frame carries no frequency (0) and an empty payload.
        return write(NodeDevice.encode(command, msgId, 0, new byte[0]));
    }

    @Override
    public final boolean sendBuffer(int freq, byte[] buffer, int msgId) {
        return write(NodeDevice.encode(NodeDevice.CMD_SEND, msgId, freq, buffer));
    }

    private synchronized boolean write(byte[] frame) {
        // Success means every byte was written; a short or failed transfer counts as a failure.
        return connection != null && connection.bulkTransfer(endpointOut, frame, frame.length, TIMEOUT) == frame.length;
    }

    @Override
    public final synchronized boolean hasData() {
        if (connection == null) {
            return false;
        }
        // New bytes land after those already held, so with 10 bytes buffered a 6-byte read fills
        // positions 10 to 15 and receivedLength becomes 16.
        int n = connection.bulkTransfer(endpointIn, received, receivedLength, received.length - receivedLength, TIMEOUT);
        if (n > 0) {
            receivedLength += n;
        }
        // True as soon as any byte is held, even when no frame is complete yet, in which case
        // readData returns null.
        return receivedLength > 0;
    }

    @Override
    public final synchronized IControlIRData readData() {
        int length = NodeDevice.decodedLength(received, receivedLength);
        if (length <= 0) {
            // A negative length drops everything buffered, while zero keeps the bytes and waits
            // for more.
            if (length < 0) {
                receivedLength = 0;
            }
            return null;
        }
        IControlIRData data = NodeDevice.decode(received, length);
        // The bytes after the frame move to the front, so 16 bytes with a 10-byte frame leave 6
        // bytes and receivedLength 6.
        System.arraycopy(received, length, received, 0, receivedLength - length);
        receivedLength -= length;
        return data;
    }

    @Override
    public final synchronized void stopReceive() {
        // Only the buffered bytes are discarded; the connection stays open.
        receivedLength = 0;
    }

    @Override
    public final boolean supportLearning() {
        return true;
    }
}
