/*
 * Receives the result of uploading the scene remote settings, the second step of
 * SettingsUploadHelper.uploadLocalSettings. Code 10003 clears uploadAllowed and sends message 5,
 * ending the run there without message 4. Any other code loads the local remotes from DataManager
 * and starts the per-remote chain.
 */
package com.elnotra.util;

import android.os.Handler;
import android.os.Message;

import com.elnotra.data.DataManager;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.net.SceneUploadListener;

import java.util.List;

final class SceneUploadCallback
    implements SceneUploadListener
{

    SceneUploadCallback(SettingsUploadHelper settingsuploadhelper, Handler devicehandler)
    {
        helper = settingsuploadhelper;
        handler = devicehandler;
    }

    @Override
    public final void onUploaded(int i)
    {
        Logger.error("RemoteAndEpgSettingsUploadHelper", "uploadSceneRemoteSettings............onUploaded...........errcode = " + i);
        // Only 10003 counts as failure; every other code, unexpected ones included, goes on to the
        // remote uploads.
        if (i == 10003)
        {
            Logger.warn("RemoteAndEpgSettingsUploadHelper", "response............exception");
            helper.uploadAllowed = false;
            if (handler != null)
            {
                Message message = handler.obtainMessage(5);
                handler.sendMessage(message);
            }
        } else
        {
            Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................\u4E0A\u4F20\u9065\u63A7\u5668");
            // The size is read for logging, so getLocalRemotes must return a non-null list here.
            List list = DataManager.getInstance().getLocalRemotes();
            Logger.debug("RemoteAndEpgSettingsUploadHelper", (new StringBuilder("uploadLocalSettings........................\u4E0A\u4F20\u9065\u63A7\u5668.......preUploadedRemotes.size = ")).append(list.size()).toString());
            // Starts the chain at index 0 and returns once the first upload has started. The
            // chain sends message 4 when it ends.
            helper.uploadRemotes(list, 0, handler);
            Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................6");
        }
    }

    final SettingsUploadHelper helper;
    final Handler handler;
}
