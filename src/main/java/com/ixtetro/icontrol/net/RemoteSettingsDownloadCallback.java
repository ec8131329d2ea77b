package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.remote.RemoteSettingsRequest;

/**
 * 场景遥控器映射下载回调: 10000 with the user's stored settings (null when none), else null.
 */
public interface RemoteSettingsDownloadCallback {
    void onSettingsDownloaded(int code, RemoteSettingsRequest settings);
}
