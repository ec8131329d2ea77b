package com.elnotra.dev;

import android.content.Context;

/**
 * 插座红外数据: the wave format of the wifi plug. A wave is the carrier frequency (4 bytes,
 * big-endian) followed by the app's mark/space pattern. getPlugPattern builds one for sending,
 * pi reads one the plug has learned.
 */
public final class IrData {
    private final int freq;
    private final byte[] data;

    private IrData(int freq, byte[] data) {
        this.freq = freq;
        this.data = data;
    }

    public int getFreq() {
        return freq;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * The plug wave of a pattern, or null without a pattern.
     */
    public static byte[] getPlugPattern(Context context, int freq, byte[] pattern) {
        if (pattern == null) {
            return null;
        }
        byte[] wave = new byte[4 + pattern.length];
        wave[0] = (byte) (freq >> 24);
        wave[1] = (byte) (freq >> 16);
        wave[2] = (byte) (freq >> 8);
        wave[3] = (byte) freq;
        System.arraycopy(pattern, 0, wave, 4, pattern.length);
        return wave;
    }

    /**
     * The frequency and pattern of a plug wave, or null when the wave is too short.
     */
    public static IrData pi(Context context, byte[] wave) {
        if (wave == null || wave.length < 4) {
            return null;
        }
        int freq = ((wave[0] & 0xFF) << 24) | ((wave[1] & 0xFF) << 16) | ((wave[2] & 0xFF) << 8) | (wave[3] & 0xFF);
        byte[] pattern = new byte[wave.length - 4];
        System.arraycopy(wave, 4, pattern, 0, pattern.length);
        return new IrData(freq, pattern);
    }
}
