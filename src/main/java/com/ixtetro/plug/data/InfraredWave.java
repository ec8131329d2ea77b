/*
 * Carries a whole infrared wave with its frequency, description and timestamp for JSON transfer,
 * and can convert the wave in place through IrData.getPlugPattern.
 */
package com.ixtetro.plug.data;

import android.content.Context;

import com.elnotra.dev.IrData;
import com.ixtetro.IJsonable;

public final class InfraredWave    implements IJsonable {
    int freq    = 38000;
    byte[] wave;
    byte[] desc;
    int timestamp;

    /**
     * Guards encrypt so that the conversion runs at most once per object, unless
     * setEncrypted(false) resets it.
     */
    boolean encrypted = false;

    public final void encrypt( Context ctx ){
        if( !encrypted ){
            // The current freq is passed before it is zeroed, so the order matters: with freq
            // 38000 the pattern is built for 38000, and only then does freq become 0.
            setWave( IrData.getPlugPattern(ctx, freq, wave) );
            setFreq(0);
            setEncrypted(true);
        }
    }

    public final byte[] getDesc() {
        return desc;
    }

    public final int getFreq() {
        return freq;
    }

    public final int getTimestamp() {
        return timestamp;
    }

    public final byte[] getWave() {
        return wave;
    }

    public final boolean isEncrypted() {
        return encrypted;
    }

    public final void setDesc(byte[] desc) {
        this.desc = desc;
    }

    public final void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public final void setFreq(int freq) {
        this.freq = freq;
    }

    public final void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public final void setWave(byte[] wave) {
        this.wave = wave;
    }

}
