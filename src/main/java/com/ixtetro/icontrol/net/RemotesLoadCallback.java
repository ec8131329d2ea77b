package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.List;

/**
 * 匹配遥控器加载回调: one page of candidate remotes, or null when the page could not be loaded.
 */
public interface RemotesLoadCallback {
    void onRemotesLoaded(List<Remote> remotes);
}
