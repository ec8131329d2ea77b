/*
 * Download callback, owned by a RemoteSelectConfirmListener, that turns a download result into a
 * message for the activity's handler, reached as owner.owner.activity. On code 10000 with a
 * remote, it fills key names, registers the remote with SceneManager and saves it. It also logs an
 * analytics event, notifies BlueConnectUtil and makes the stored copy the activity's
 * selectedRemote. Any other code, or 10000 without a remote, only picks a different message.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.util.BlueConnectUtil;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.data.DataManager;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.RemoteDownloadListener;
import com.umeng.analytics.MobclickAgent;

final class DiyDownloadCallback implements RemoteDownloadListener {
        final RemoteSelectConfirmListener owner;
        
        DiyDownloadCallback(RemoteSelectConfirmListener owner) {
            this.owner = owner;
        }

        @Override
        public void onRemoteDownloaded(int code, Remote remote) {
            // Every branch of the switch assigns a message, so msg_result is never null by the
            // time it is sent.
            Message msg_result = null;
            // Mapping: 10000 with a remote gives message 12, 10000 with null gives 1033, 20001
            // gives 105, 20002 gives 1044, and any other code gives 1033.
            switch (code) {
                case 10000 :
                    if (remote != null) {
                        Logger.debug("RemotesLibActivity", "保存下载的数据..........................remote.machine=" + remote.getMachine());
                        Logger.debug("RemotesLibActivity", "保存下载的数据..........................remote.model=" + remote.getModel());
                        Logger.debug("RemotesLibActivity", "保存下载的数据..........................remote.keys=" + (remote.getKeys() == null ? "null" : remote.getKeys().size()));

                        // initKeyNames runs ahead of SceneManager.addRemote and saveRemote, which
                        // both take the same remote object.
                        KeyNameUtil.initKeyNames(remote);
                        SceneManager.getInstance().addRemote(remote);

                        msg_result = owner.owner.activity.handler.obtainMessage(12);
                        DataManager.getInstance().saveRemote(remote);
                        MobclickAgent.onEvent(owner.owner.activity.getApplicationContext(), "icontrol_download_remote_diy_db");
                        
                        // After this notification, selectedRemote is replaced by the copy re-read
                        // from dataManager by id, once the save has run.
                        BlueConnectUtil.notifyRemoteDownloaded(owner.owner.activity.getApplicationContext(),remote);
                        
                     // 更新当前遥控器
                        owner.owner.activity.selectedRemote = owner.owner.activity.dataManager.getRemote(remote.getId());
                    } else {
                        msg_result = owner.owner.activity.handler.obtainMessage(1033);
                    }
                    break;
                case 20001 :
                    msg_result = owner.owner.activity.handler.obtainMessage(105);
                    break;
                case 20002 :
                    msg_result = owner.owner.activity.handler.obtainMessage(1044);
                    break;
                default :
                    msg_result = owner.owner.activity.handler.obtainMessage(1033);
                    break;
            }

            // The message is sent only while the activity is alive; after destruction the result
            // is dropped, but the save and the other steps above have already taken effect.
            if (!owner.owner.activity.isDestroyed()) {
                owner.owner.activity.handler.sendMessage(msg_result);
            }
        }
    }
