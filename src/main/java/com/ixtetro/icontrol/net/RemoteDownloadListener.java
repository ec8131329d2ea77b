package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.Remote;

/**
 * 遥控器下载回调: 10000 with the remote and its keys; 20001 failure, 20002 not allowed, 12000 offline.
 */
public interface RemoteDownloadListener {
    void onRemoteDownloaded(int code, Remote remote);
}
