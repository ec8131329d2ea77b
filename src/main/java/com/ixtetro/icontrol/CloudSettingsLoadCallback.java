/*
 * Receives the result of the cloud channel-settings download and either stores the settings on the
 * activity or reports a failure code to the UI handler.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.net.ChannelSettingsDownloadCallback;
import com.ixtetro.icontrol.tv.entity.ChannelSettings;
import com.ixtetro.icontrol.util.Logger;

final class CloudSettingsLoadCallback implements ChannelSettingsDownloadCallback {
    final SceneRemoteSettingSyncActivity activity;
    
    CloudSettingsLoadCallback(final SceneRemoteSettingSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final ChannelSettings cloudSetting, 
            final int result) {
        Logger.error("SceneRemoteSettingSyncActivity", "loadCloudSettings........errcode = " + result
                + ",setting = " + cloudSetting);
        // Result 10000 only stores the settings list and posts no message; a null setting leaves
        // cloudTvEntities as it was.
        if (result == 10000) {
            if (cloudSetting != null) {
                activity.cloudTvEntities = cloudSetting.getSettings();
            }
        } else if (result == 12000) {
            // Result 12000 posts -1, which shows the no-data state and hides the loading dialog;
            // every other code posts 12, which also shows a download-failure toast.
            final Message message = activity.uiHandler.obtainMessage(-1);
            activity.uiHandler.sendMessage(message);
        } else {
            final Message message = activity.uiHandler.obtainMessage(12);
            activity.uiHandler.sendMessage(message);
        }
    }
}
