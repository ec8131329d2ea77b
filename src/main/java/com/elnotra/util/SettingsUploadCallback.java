/*
 * Receives the result of the channel settings upload, the first step of
 * SettingsUploadHelper.uploadLocalSettings. On code 10003 it sends message 11 and clears
 * uploadAllowed, which ends the run. Otherwise it builds a RemoteSettingsRequest from the app
 * version, the current user's id and the list passed in by uploadLocalSettings, and uploads it
 * with a SceneUploadCallback that carries the run forward.
 */
package com.elnotra.util;

import android.os.Handler;
import android.os.Message;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.RemoteSettingsRequest;
import com.ixtetro.icontrol.net.ChannelSettingsUploadCallback;
import com.ixtetro.icontrol.net.NetworkInitializer;

import java.util.List;

final class SettingsUploadCallback
    implements ChannelSettingsUploadCallback
{

    SettingsUploadCallback(SettingsUploadHelper settingsuploadhelper, Handler devicehandler, List list)
    {
        helper = settingsuploadhelper;
        handler = devicehandler;
        this.list = list;
    }

    @Override
    public final void onResult(int i)
    {
        if (i == 10003)
        {
            Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................2");
            if (handler != null)
            {
                Message message = new Message();
                message.what = 11;
                handler.sendMessage(message);
            }
            helper.uploadAllowed = false;
        } else
        {
            Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................3");
            NetworkInitializer networkinitializer = NetworkInitializer.getInstance(helper.context);
            RemoteSettingsRequest remotesettingsrequest = new RemoteSettingsRequest();
            remotesettingsrequest.setApp_version(IControlApplication.getInstance().getAppVersion());
            // The user is read when this reply arrives, not when the run started, so the user must
            // still be logged in at that point.
            remotesettingsrequest.setUser_id(UserManager.getInstance().getUser().getId());
            // This is the RemoteInfo list that uploadLocalSettings received as remotes.
            remotesettingsrequest.setSettings(list);
            Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................\u4E0A\u4F20\u573A\u666F\u9065\u63A7\u5668\u6620\u5C04");
            networkinitializer.uploadRemoteSettings(remotesettingsrequest, new SceneUploadCallback(helper, handler));
        }
    }

    final SettingsUploadHelper helper;
    final Handler handler;
    final List list;
}
