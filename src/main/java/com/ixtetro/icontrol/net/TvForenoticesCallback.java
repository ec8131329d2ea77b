package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.TvForenotice;

import java.util.List;

/**
 * 节目预告加载回调: 10000 with the forenotices, 10003 failure, 12000 offline.
 */
public interface TvForenoticesCallback {
    void onResult(int code, List<TvForenotice> forenotices);
}
