package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.RemoteDownloadListener;

/**
 * Result of fetching a remote for the logged-in user. The outcome goes out in the given message:
 * 102 when the remote was stored and selected, 105 for an unknown remote, 1044 when it is
 * forbidden and 1033 for any other failure.
 */
final class FetchRemoteMessageCallback implements RemoteDownloadListener {
    final RemotesLibActivity activity;
    final Message message;
    final Remote remote;

    FetchRemoteMessageCallback(RemotesLibActivity activity1, Message message1, Remote remote1) {
        activity = activity1;
        message = message1;
        remote = remote1;
    }

    @Override
    public final void onRemoteDownloaded(int code, Remote downloaded) {
        if (code == 10000 && downloaded != null) {
            KeyNameUtil.initKeyNames(downloaded);
            activity.dataManager.saveRemote(downloaded);
            remote.setUsedTimes(remote.getUsedTimes() + 1);
            activity.selectedRemote = activity.dataManager.getRemote(downloaded.getId());
            message.what = 102;
        } else if (code == 20001) {
            message.what = 105;
        } else if (code == 20002) {
            message.what = 1044;
        } else {
            message.what = 1033;
        }
        if (!activity.isDestroyed()) {
            activity.handler.sendMessage(message);
        }
    }
}
