package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.data.DataManager;
import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.RemoteDownloadListener;

/**
 * The matched remote, downloaded: it is stored and the handler gets 1100 as for a stored remote;
 * 1122 when the download is forbidden, 1102 for any other failure.
 */
final class ExactMatchDownloadCallback implements RemoteDownloadListener {
    final ExactMatchRemoteActivity activity;

    ExactMatchDownloadCallback(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRemoteDownloaded(int code, Remote remote) {
        Message msg = new Message();
        if (code == 10000 && remote != null) {
            KeyNameUtil.initKeyNames(remote);
            DataManager.getInstance().saveRemote(remote);
            activity.matchedRemoteId = remote.getId();
            msg.what = 1100;
        } else if (code == 20002) {
            msg.what = 1122;
        } else {
            msg.what = 1102;
        }
        if (!activity.isDestroyed()) {
            activity.handler.sendMessage(msg);
        }
    }
}
