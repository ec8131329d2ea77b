package com.elnotra.tv;

import com.ixtetro.icontrol.tv.entity.TvForenotice;

import java.util.List;

public interface TvChannelsCallback {

    /**
     * The forenotices loaded, or null when they could not be loaded.
     */
    void onChannelsLoaded(List<TvForenotice> forenotices);
}
