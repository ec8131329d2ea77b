/*
 * Handles the result of downloading one remote in a chained download. A success is saved and
 * passed to SceneManager, and a failure is reported. Either way the callback asks the activity to
 * download the next remote, so remotes are fetched one at a time in list order.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.data.DataManager;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.RemoteDownloadListener;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;
import java.util.Map;

final class RemoteDownloadCallback implements RemoteDownloadListener {
    final SceneRemoteSettingSyncActivity activity;
    /**
     * Local remotes keyed by remote id, used to find the local copy of the downloaded remote.
     */
    final Map remotes;
    final String remoteId;
    /**
     * Index in remoteList of the next remote to fetch, passed back to downloadRemotes.
     */
    final int nextIndex;
    final List remoteList;
    
    RemoteDownloadCallback(final SceneRemoteSettingSyncActivity activity, final Map remotes,
            final String remoteId, final int nextIndex, final List remoteList) {
        this.activity = activity;
        this.remotes = remotes;
        this.remoteId = remoteId;
        this.nextIndex = nextIndex;
        this.remoteList = remoteList;
    }
    
    @Override
    public final void onRemoteDownloaded(final int errcode, final Remote downloadRemote) {
        if (downloadRemote != null) {
            Logger.info("SceneRemoteSettingSyncActivity", "downloadRemotes.........#####..............保存");
            
            DataManager.getInstance().saveRemote(downloadRemote);
            // The local serial number takes priority: a local A1 and a downloaded B2 leave the
            // downloaded remote with A1, while a null on either side leaves the download
            // unchanged.
            final Object tmpObj = remotes.get(remoteId);
            if (tmpObj != null) {
                final Remote oldRemote = (Remote) tmpObj;
                // 保留本地遥控器原有的序列号
                if (oldRemote.getMachine() != null && oldRemote.getMachine().getSerialnumber() != null) {
                    if (downloadRemote.getMachine() != null && downloadRemote.getMachine().getSerialnumber() != null) {
                        if (!oldRemote.getMachine().getSerialnumber().equals(downloadRemote.getMachine().getSerialnumber())) {
                            downloadRemote.getMachine().setSerialnumber(oldRemote.getMachine().getSerialnumber());
                        }
                    }
                }
            }
            
            if (downloadRemote instanceof Remote) {
                SceneManager.getInstance().updateRemote(downloadRemote);
            }
            // Saved a second time through the activity's dataManager, after the local serial
            // number has been copied in.
            activity.dataManager.saveRemote(downloadRemote);
        } else {
            Logger.warn("SceneRemoteSettingSyncActivity", "downloadRemotes........!!!!............失败"
                    + ".remote_id = " + remoteId);
            final Message message = new Message();
            message.what = 7;
            // Clearing downloadSucceeded records that at least one remote in this run failed.
            activity.downloadSucceeded = false;
            activity.uiHandler.sendMessage(message);
        }
        Logger.debug("SceneRemoteSettingSyncActivity", "downloadRemotes...........................递归下载下一个遥控器....nextIdx = " + nextIndex);
        // Called from both branches, so one failed remote does not stop the rest of the chain.
        activity.downloadRemotes(remoteList, nextIndex, remotes);
    }
}
