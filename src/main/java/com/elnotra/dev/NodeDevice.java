/*
 * Drives an IR chip through a file under /dev. open opens the node for writing and, when it is
 * readable, for reading; the send methods build a whole frame with encode and write it in one
 * call. readData gathers reply bytes in a fixed buffer and cuts complete frames off its front
 * using decodedLength and decode. isConnected, hasData and supportLearning report on which streams
 * are open. close resets both streams and the buffer, and open calls it first, so reopening after
 * setDevicePath works.
 */
package com.elnotra.dev;

import com.ixtetro.icontrol.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 串口/I2C/SPI 红外芯片: an emitter chip reached through a device node under /dev. open fails when
 * the node is absent or not writable. Commands, pulse buffers and replies travel as frames:
 * head 0xA5, command, message id (4 bytes), carrier frequency or reply state (4 bytes), payload
 * length (2 bytes), payload, and the low byte of the sum of all bytes before it; numbers are
 * big-endian. The USB dongle uses the same frames.
 */
abstract class NodeDevice extends Device {
    static final int HEAD = 0xA5;
    /**
     * 红外数据帧的指令号
     */
    static final int CMD_SEND = 3;

    /**
     * Starts as the subclass's default path; setDevicePath replaces it only with a non-empty
     * value, and the new path is used at the next open.
     */
    private String devicePath;
    private final String name;
    private InputStream input;
    private OutputStream output;
    /**
     * Reply bytes not yet cut into frames; only indexes 0 to receivedLength-1 hold data.
     */
    private final byte[] received = new byte[2048];
    private int receivedLength;

    NodeDevice(DeviceType type, String name, String defaultPath) {
        super(type);
        this.name = name;
        this.devicePath = defaultPath;
    }

    public final void setDevicePath(String devicePath) {
        if (devicePath != null && devicePath.length() > 0) {
            this.devicePath = devicePath;
        }
    }

    public boolean open() {
        // Drops any streams and buffered bytes from an earlier open, so a second open leaves none
        // of them behind.
        close();
        File node = new File(devicePath);
        if (!node.exists() || !node.canWrite()) {
            Logger.warn("NodeDevice", "open......" + devicePath + " 不可用");
            return false;
        }
        try {
            output = new FileOutputStream(node);
            // A node that is writable but not readable still opens; input stays null, so hasData,
            // readData and supportLearning then report nothing.
            input = node.canRead() ? new FileInputStream(node) : null;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // If the input stream fails after the output opened, this releases the output and
            // isConnected stays false.
            close();
            return false;
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public final boolean isConnected() {
        return output != null;
    }

    @Override
    public final void close() {
        try {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Cleared even when a close throws, so isConnected is false afterwards in every case.
        output = null;
        input = null;
        receivedLength = 0;
    }

    @Override
    public final boolean sendCommand(int command, int msgId) throws IOException {
        // A bare command frame: frequency field 0 and no payload, 13 bytes in all.
        return write(encode(command, msgId, 0, new byte[0]));
    }

    @Override
    public final boolean sendBuffer(int freq, byte[] buffer, int msgId) throws IOException {
        return write(encode(CMD_SEND, msgId, freq, buffer));
    }

    private boolean write(byte[] frame) throws IOException {
        // When not open, returns false without writing; an IOException from the stream reaches the
        // caller.
        if (output == null) {
            return false;
        }
        output.write(frame);
        output.flush();
        return true;
    }

    @Override
    public final boolean hasData() {
        try {
            // Buffered bytes count too, so a frame that was already read in is reported without
            // new input.
            return input != null && (receivedLength > 0 || input.available() > 0);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final IControlIRData readData() throws IOException {
        if (input == null) {
            return null;
        }
        // Reads only when available() reports bytes, and at most the room left in received.
        if (input.available() > 0) {
            int n = input.read(received, receivedLength, received.length - receivedLength);
            if (n > 0) {
                receivedLength += n;
            }
        }
        // Example: with 20 bytes buffered and a payload length of 3, the frame is 16 bytes; it is
        // decoded, the other 4 bytes move to the front and receivedLength becomes 4.
        int length = decodedLength(received, receivedLength);
        if (length <= 0) {
            if (length < 0) {
                // A bad head, bad checksum or oversized length drops the whole buffer instead of
                // searching it for the next head.
                receivedLength = 0;
            }
            return null;
        }
        IControlIRData data = decode(received, length);
        System.arraycopy(received, length, received, 0, receivedLength - length);
        receivedLength -= length;
        return data;
    }

    @Override
    public final void stopReceive() {
        receivedLength = 0;
        setDevModel(DevMode.local);
    }

    @Override
    public boolean supportLearning() {
        return input != null;
    }

    static byte[] encode(int command, int msgId, int value, byte[] payload) {
        // Example: a 2-byte payload gives 12 + 2 bytes, plus 1 checksum byte, which is 15. Only
        // the low 16 bits of the payload length are stored.
        byte[] frame = new byte[12 + payload.length];
        frame[0] = (byte) HEAD;
        frame[1] = (byte) command;
        putInt(frame, 2, msgId);
        putInt(frame, 6, value);
        frame[10] = (byte) (payload.length >> 8);
        frame[11] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 12, payload.length);
        return withChecksum(frame);
    }

    private static void putInt(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 24);
        data[offset + 1] = (byte) (value >> 16);
        data[offset + 2] = (byte) (value >> 8);
        data[offset + 3] = (byte) value;
    }

    private static int getInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16) | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    private static byte[] withChecksum(byte[] frame) {
        byte[] out = new byte[frame.length + 1];
        System.arraycopy(frame, 0, out, 0, frame.length);
        out[frame.length] = checksum(frame, frame.length);
        return out;
    }

    /**
     * Sums the bytes as unsigned values and keeps the low 8 bits: 0xA5 and 0x03 give 0xA8.
     */
    private static byte checksum(byte[] data, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i] & 0xFF;
        }
        return (byte) sum;
    }

    /**
     * The length of the whole frame at the start of data, 0 while it is incomplete, -1 when the
     * bytes are no frame.
     */
    static int decodedLength(byte[] data, int available) {
        if (available < 1) {
            return 0;
        }
        // A wrong first byte rejects the data at once, before the 12-byte header has arrived.
        if ((data[0] & 0xFF) != HEAD) {
            return -1;
        }
        if (available < 12) {
            return 0;
        }
        // 13 is the 12 header bytes plus the checksum byte, so an empty payload makes a 13-byte
        // frame.
        int length = 13 + (((data[10] & 0xFF) << 8) | (data[11] & 0xFF));
        if (available < length) {
            // A frame longer than the buffer could never complete, so it counts as invalid instead
            // of waiting forever.
            return length > data.length ? -1 : 0;
        }
        return checksum(data, length - 1) == data[length - 1] ? length : -1;
    }

    /**
     * A reply frame: the state travels in the frequency field.
     */
    static IControlIRData decode(byte[] frame, int length) {
        // The payload lies between the 12-byte header and the trailing checksum. The caller must
        // pass a length already accepted by decodedLength.
        byte[] payload = new byte[length - 13];
        System.arraycopy(frame, 12, payload, 0, payload.length);
        return new IControlIRData(getInt(frame, 2), frame[1] & 0xFF, getInt(frame, 6), payload);
    }
}
