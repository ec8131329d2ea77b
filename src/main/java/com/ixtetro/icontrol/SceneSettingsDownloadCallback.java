/*
 * Turns the result of the cloud scene-remote settings download into a UI handler message: 0 when
 * parsed groups are ready, 2 when the cloud holds no usable configuration, and 1 for any result
 * code other than 10000.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.entity.remote.RemoteSettingsRequest;
import com.ixtetro.icontrol.net.RemoteSettingsDownloadCallback;
import com.ixtetro.icontrol.util.Logger;

final class SceneSettingsDownloadCallback implements RemoteSettingsDownloadCallback {
    final SceneRemoteSettingSyncActivity activity;
    
    SceneSettingsDownloadCallback(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSettingsDownloaded(final int result,
            final RemoteSettingsRequest setting) {
        Logger.error("SceneRemoteSettingSyncActivity", 
                "downloadSceneRemoteSettings......onDownloaded........errcode = " + result
                + ",setting = " + setting);
        if (result == 10000) {
            // A successful request with no setting counts as no cloud configuration, the same as a
            // setting that parses to null.
            if (setting == null) {
                final Message message = activity.uiHandler.obtainMessage(2);
                activity.uiHandler.sendMessage(message);
            } else {
                // The parsed groups are stored on the activity before message 0 is sent, because
                // the handler builds its adapter from cloudRemoteGroups.
                activity.cloudRemoteGroups = setting.analyzeSceneRemoteSettings();
                if (activity.cloudRemoteGroups != null) {
                    final Message message = activity.uiHandler.obtainMessage(0);
                    activity.uiHandler.sendMessage(message);
                    Logger.debug("SceneRemoteSettingSyncActivity", "获取云侧配置成功.........");
                } else {
                    final Message message = activity.uiHandler.obtainMessage(2);
                    activity.uiHandler.sendMessage(message);
                }
            }
        } else {
            // 下载场景设置参数出错。
            final Message message = activity.uiHandler.obtainMessage(1);
            activity.uiHandler.sendMessage(message);
        }
    }
}
