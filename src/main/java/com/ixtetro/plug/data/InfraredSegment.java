/*
 * Holds one infrared segment for JSON transfer: a duration, the pattern bytes, a description and a
 * frequency. PlugInfraredCommand.encrypted rewrites the pattern bytes and sets the frequency to 0.
 */
package com.ixtetro.plug.data;

import com.ixtetro.IJsonable;

public final class InfraredSegment    implements    IJsonable {
    int duration;
    byte[] infared;
    /**
     * Stays at 38000 until it is changed; after conversion by PlugInfraredCommand it is 0.
     */
    int freq = 38000;
    byte[] desc;

    public final byte[] getDesc() {
        return desc;
    }

    public final int getDuration() {
        return duration;
    }

    public final int getFreq() {
        return freq;
    }

    public final byte[] getInfared() {
        return infared;
    }

    public final void setDesc(byte[] desc) {
        this.desc = desc;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setFreq(int freq) {
        this.freq = freq;
    }

    public final void setInfared(byte[] infared) {
        this.infared = infared;
    }


}
