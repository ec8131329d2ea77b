package com.elnotra.dev;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.IUsbSerialReader;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The learning USB dongle on the host's USB port: a Robolectric shadow of the connection to it
 * (Robolectric's own one only takes writes). It answers the frames of NodeDevice as the driver
 * expects: mode commands 0/1/2 with their mode, the diy confirmation 6 with state 2, the version
 * query 7 with a GUID, and learning (4) with the code it "hears" under message id 0. Frames it is
 * sent are kept.
 */
@Implements(UsbDeviceConnection.class)
public class UsbDongle {

    /** The frames the app wrote to the dongle. */
    public static final List<IControlIRData> received = new ArrayList<IControlIRData>();
    /** The pattern the dongle hears while learning. */
    public static byte[] heard;
    /** Whether the dongle refuses the diy (learning) mode. */
    public static boolean refusesDiy;

    private static final List<Byte> pending = new ArrayList<Byte>();

    /** Plugs the dongle in, with permission. */
    public static void plugIn() throws Exception {
        synchronized (pending) {
            pending.clear();
            received.clear();
        }
        refusesDiy = false;
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint out = new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface intf = new UsbInterface(0, 0, "ir", 0xFF, 0, 0);
        intf.setEndpoints(new Parcelable[]{in, out});
        UsbConfiguration configuration = new UsbConfiguration(1, "ir", 0, 50);
        configuration.setInterfaces(new Parcelable[]{intf});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 0, 0, 0, "Acme", "IR", "1.0",
                new UsbConfiguration[]{configuration}, "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(device, true);
    }

    @Implementation
    protected boolean claimInterface(UsbInterface intf, boolean force) {
        return true;
    }

    @Implementation
    protected boolean releaseInterface(UsbInterface intf) {
        return true;
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        synchronized (pending) {
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                byte[] frame = new byte[length];
                System.arraycopy(buffer, offset, frame, 0, length);
                answer(NodeDevice.decode(frame, NodeDevice.decodedLength(frame, length)));
                return length;
            }
            int n = Math.min(length, pending.size());
            for (int i = 0; i < n; i++) {
                buffer[offset + i] = pending.remove(0);
            }
            return n;
        }
    }

    private static void answer(IControlIRData frame) {
        received.add(frame);
        int command = frame.getType();
        if (command == 0 || command == 1 || (command == 2 && !refusesDiy)) {
            reply(command, frame.getMsgId(), command, new byte[0]);
        } else if (command == 6 && !refusesDiy) {
            reply(6, frame.getMsgId(), 2, new byte[0]);
        } else if (command == 7) {
            byte[] version = new byte[38];
            version[0] = 1;
            version[1] = 2;
            byte[] guid = "0123456789abcdef0123456789abcdef0123".getBytes();
            System.arraycopy(guid, 0, version, 2, 36);
            reply(7, frame.getMsgId(), 0, version);
        } else if (command == 4 && heard != null) {
            reply(4, 0, 38000, heard);
        }
    }

    private static void reply(int command, int msgId, int value, byte[] payload) {
        for (byte b : NodeDevice.encode(command, msgId, value, payload)) {
            pending.add(b);
        }
    }
}
