package com.elnotra.dev;

import java.util.Arrays;

/**
 * 设备回包。One frame read from a device: the message id it answers, the command type it echoes,
 * the hardware state (the device's mode or result) and its payload. An empty frame (all zero,
 * no data) stands for a wait that was stopped without a reply.
 */
public class IControlIRData {
    private int msgId;
    private int type;
    private int hardwareState;
    private byte[] data;

    public IControlIRData() {
    }

    public IControlIRData(int msgId, int type, int hardwareState, byte[] data) {
        this.msgId = msgId;
        this.type = type;
        this.hardwareState = hardwareState;
        this.data = data;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getType() {
        return type;
    }

    public int getHardwareState() {
        return hardwareState;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * 学习到的空调协议名: the protocol of the learned mark/space pattern (each duration in
     * microseconds as two bytes, big-endian, from a mark) as the local infrared library names it,
     * told by its header pair: "PD48" for 4400/4400 us, "NEC" for 9000/4500 us; null for another.
     */
    public String getAirIrName() {
        if (data == null || data.length < 4) {
            return null;
        }
        int mark = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
        int space = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        if (Math.abs(mark - 4400) < 1100 && Math.abs(space - 4400) < 1100) {
            return "PD48";
        }
        if (Math.abs(mark - 9000) < 2250 && Math.abs(space - 4500) < 1125) {
            return "NEC";
        }
        return null;
    }

    @Override
    public String toString() {
        return "IControlIRData[msgId=" + msgId + ",type=" + type + ",hardwareState=" + hardwareState + ",data=" + Arrays.toString(data) + "]";
    }
}
