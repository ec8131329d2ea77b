package com.elnotra.dev;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;

/**
 * 手机内置红外发射器, reached through the platform's ConsumerIrManager. Each built-in driver says
 * on which phones its emitter is found (maker and Android version); open fails on other phones or
 * when the phone has no emitter. The emitter only sends: it has no command channel and returns no
 * replies.
 */
abstract class ConsumerIrDevice extends Device {
    private final ConsumerIrManager irManager;
    private final String name;
    private boolean opened;

    ConsumerIrDevice(Context context, DeviceType type, String name) {
        super(type);
        this.name = name;
        irManager = context == null ? null : (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Whether this driver's emitter can be on this phone.
     */
    abstract boolean fitsPhone();

    static boolean makerIs(String maker) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toUpperCase().contains(maker);
    }

    /**
     * The pattern as the emitter takes it. ConsumerIrManager takes microseconds since Android
     * 4.4.3; drivers of older releases convert to carrier periods.
     */
    int[] toPattern(int freq, int[] micros) {
        return micros;
    }

    /**
     * Carrier periods of each duration, for the emitters of Android 4.4 before 4.4.3.
     */
    static int[] toPeriods(int freq, int[] micros) {
        int[] periods = new int[micros.length];
        for (int i = 0; i < micros.length; i++) {
            periods[i] = (int) ((long) micros[i] * freq / 1000000L);
        }
        return periods;
    }

    /**
     * The emitter data: each mark and space in microseconds as two bytes, big-endian.
     */
    static int[] toMicros(byte[] buffer) {
        int[] micros = new int[buffer.length / 2];
        for (int i = 0; i < micros.length; i++) {
            micros[i] = ((buffer[2 * i] & 0xFF) << 8) | (buffer[2 * i + 1] & 0xFF);
        }
        return micros;
    }

    public final boolean open() {
        opened = irManager != null && fitsPhone() && irManager.hasIrEmitter();
        return opened;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public final boolean isConnected() {
        return opened;
    }

    @Override
    public final void close() {
        opened = false;
    }

    /**
     * The built-in emitter takes no mode or query commands, so none can be sent.
     */
    @Override
    public final boolean sendCommand(int command, int msgId) {
        return false;
    }

    @Override
    public final boolean sendBuffer(int freq, byte[] buffer, int msgId) {
        if (!opened) {
            return false;
        }
        irManager.transmit(freq, toPattern(freq, toMicros(buffer)));
        return true;
    }

    /**
     * An emitter never has a reply to read.
     */
    @Override
    public final boolean hasData() {
        return false;
    }

    @Override
    public final IControlIRData readData() {
        return null;
    }

    /**
     * Nothing is received, so there is nothing to stop; only the mode goes back to local.
     */
    @Override
    public final void stopReceive() {
        setDevModel(DevMode.local);
    }

    /**
     * 内置发射器不能学习
     */
    @Override
    public final boolean supportLearning() {
        return false;
    }
}
