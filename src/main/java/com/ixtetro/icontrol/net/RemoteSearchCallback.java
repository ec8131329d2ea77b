package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.List;

/**
 * 云端遥控器搜索回调: the page of remotes with 10000, and whether it was the last page.
 */
public interface RemoteSearchCallback {
    void onSearchResult(int code, List<Remote> remotes, boolean dataOver);
}
