package com.elnotra.dev;

/**
 * 红外发射设备的基类。Each driver (built-in emitter, audio dongle, USB or serial chip, Bluetooth)
 * extends it; DeviceManager keeps the current one and DeviceHolder sends and receives through it.
 */
public abstract class Device {
    private DeviceType devType;
    private DevMode devModel = DevMode.local;

    protected Device(DeviceType devType) {
        this.devType = devType;
    }

    public DeviceType getDevType() {
        return devType;
    }

    public void setDevType(DeviceType devType) {
        this.devType = devType;
    }

    public DevMode getDevModel() {
        return devModel;
    }

    /**
     * Records the mode the device is in. Drivers whose chip needs a mode command send it before
     * calling this.
     */
    public void setDevModel(DevMode devModel) {
        this.devModel = devModel;
    }

    /**
     * 设备名称, as shown to the user.
     */
    public abstract String getName();

    public abstract boolean isConnected();

    public abstract void close();

    /**
     * 发送指令 (mode, query or cancel command) with the given message id.
     */
    public abstract boolean sendCommand(int command, int msgId) throws Exception;

    /**
     * 发送红外数据: the carrier frequency in Hz and the encoded pulse buffer.
     */
    public abstract boolean sendBuffer(int freq, byte[] buffer, int msgId) throws Exception;

    /**
     * Whether a reply frame is waiting to be read.
     */
    public abstract boolean hasData();

    /**
     * Reads one reply frame, or null when what arrived could not be read.
     */
    public abstract IControlIRData readData() throws Exception;

    /**
     * 停止接收
     */
    public abstract void stopReceive();

    /**
     * 是否支持学习
     */
    public abstract boolean supportLearning();
}
