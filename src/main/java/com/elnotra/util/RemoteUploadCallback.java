/*
 * Handles the server's reply for one remote in the chain started by
 * SettingsUploadHelper.uploadRemotes, then has the helper continue with the next index of the same
 * list. Code 10000 saves the remote through DataManager and, when the remote's author is the
 * current user, records an analytics event. Any other code clears the helper's uploadAllowed flag
 * and sends message 6 with the remote's name, but the chain still goes on, so one failure does not
 * stop later uploads.
 */
package com.elnotra.util;

import android.os.Handler;
import android.os.Message;

import com.elnotra.data.DataManager;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.RemoteUploadListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

final class RemoteUploadCallback
    implements RemoteUploadListener
{

    RemoteUploadCallback(SettingsUploadHelper settingsuploadhelper, Remote remote1, Handler devicehandler, int i, List list)
    {
        helper = settingsuploadhelper;
        remote = remote1;
        handler = devicehandler;
        index = i;
        this.list = list;
    }

    @Override
    public final void onUploaded(int i, BrandInfo brandinfo)
    {
        if (i == 10000)
        {
            Logger.info("RemoteAndEpgSettingsUploadHelper", (new StringBuilder("uploadRemotes.....\u4E0A\u4F20\u6210\u529F\uFF01\uFF01\uFF01\uFF01\u4F20\u8F93\u6B64\u6B21\u4F20\u8F93\u7684\u9065\u63A7\u5668\u540D\u79F0\u548Cid .....remote_name=")).append(remote.getName()).append(",remote_id=").append(remote.getId()).toString());
            DataManager.getInstance().saveRemote(remote);
            // Each id is null-checked before the comparison, so a missing author or no logged-in
            // user just skips the event.
            if (remote.getAuthor_id() != null && UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().getId() != null && remote.getAuthor_id().equals(UserManager.getInstance().getUser().getId()))
                MobclickAgent.onEvent(helper.context, "icontrol_upload_diyed_ctrs");
        } else
        {
            Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................5");
            helper.uploadAllowed = false;
            if (handler != null)
            {
                Message message = handler.obtainMessage(6);
                DataManager.getInstance();
                message.obj = KeyNameUtil.getRemoteName(remote);
                handler.sendMessage(message);
            }
        }
        // Example: a reply for index 2 continues with index 3; once the index passes the end of
        // the list, uploadRemotes sends message 4 instead.
        int j = index + 1;
        Logger.error("RemoteAndEpgSettingsUploadHelper", (new StringBuilder("uploadRemotes........\u4E0B\u4E00\u9012\u5F52....nextIdx = ")).append(j).toString());
        helper.uploadRemotes(list, j, handler);
    }

    final SettingsUploadHelper helper;
    final Remote remote;
    final Handler handler;
    final int index;
    final List list;
}
