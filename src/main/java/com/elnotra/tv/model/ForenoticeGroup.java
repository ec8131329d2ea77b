package com.elnotra.tv.model;

import com.ixtetro.icontrol.tv.entity.TvForenotice;

import java.util.List;

/**
 * One row of the programme grid: a programme type and the forenotices shown for it.
 */
public final class ForenoticeGroup {
    private final ForenoticeType type;
    private final List<TvForenotice> forenotices;

    public ForenoticeGroup(ForenoticeType type, List<TvForenotice> forenotices) {
        this.type = type;
        this.forenotices = forenotices;
    }

    public ForenoticeType getType() {
        return type;
    }

    public List<TvForenotice> getForenotices() {
        return forenotices;
    }
}
