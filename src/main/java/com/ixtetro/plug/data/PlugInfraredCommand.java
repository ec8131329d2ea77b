package com.ixtetro.plug.data;

import android.content.Context;

import com.elnotra.dev.IrData;
import com.ixtetro.IJsonable;

import java.util.List;

/**
 * Holds an int enable flag and a list of InfraredSegment objects, and can convert every segment's
 * pattern in place in a single pass.
 */
public final class PlugInfraredCommand    implements IJsonable {
    int enable;
    boolean encrypted = false;

    List<InfraredSegment>    infaredDurations;

    /**
     * Runs only once, and only for a non-null list. Each segment's pattern is rebuilt from that
     * segment's own frequency, and then that frequency is set to 0. An empty list still marks the
     * command as converted. Returns this so that calls can be chained.
     */
    public final PlugInfraredCommand encrypted(Context ctx){
        if( !encrypted && infaredDurations != null ){
            for( InfraredSegment i : infaredDurations ){
                i.setInfared( IrData.getPlugPattern(ctx, i.getFreq(), i.getInfared()) );
                i.setFreq(0);
            }
            setEncrypted(true);
        }

        return this;

    }

    public final int getEnable() {
        return enable;
    }

    public final List<InfraredSegment> getInfaredDurations() {
        return infaredDurations;
    }

    public final boolean isEncrypted() {
        return encrypted;
    }

    public final void setEnable(int enable) {
        this.enable = enable;
    }

    public final void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public final void setInfaredDurations(List<InfraredSegment> infaredDurations) {
        this.infaredDurations = infaredDurations;
    }

}
