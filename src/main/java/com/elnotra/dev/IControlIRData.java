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

    @Override
    public String toString() {
        return "IControlIRData[msgId=" + msgId + ",type=" + type + ",hardwareState=" + hardwareState + ",data=" + Arrays.toString(data) + "]";
    }
}
