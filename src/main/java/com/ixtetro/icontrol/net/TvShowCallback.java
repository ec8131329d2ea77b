package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.TvShowInfo;

/**
 * 节目信息加载回调: the show, or null when it could not be loaded.
 */
public interface TvShowCallback {
    void onResult(TvShowInfo show);
}
