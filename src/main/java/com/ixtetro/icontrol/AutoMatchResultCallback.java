/*
 * Handles the download result of a matched remote. On retcode 10000 with a remote, it stores the
 * remote as the activity's currentRemote, may give it a fresh numbered name, saves it, records an
 * analytics event and notifies BlueConnectUtil, then reports 1101. Retcode 20002 reports 1122 and
 * anything else reports 1102, and every path ends by sending the message to matchHandler.
 */
package com.ixtetro.icontrol;

import android.content.SharedPreferences.Editor;
import android.os.Message;

import com.elnotra.data.DataManager;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.BlueConnectUtil;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.CtrSourceType;
import com.ixtetro.icontrol.net.RemoteDownloadListener;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.analytics.MobclickAgent;

final class AutoMatchResultCallback implements RemoteDownloadListener {
	
	final AutoMatchRemoteActivity activity;
	
	AutoMatchResultCallback(AutoMatchRemoteActivity amr) {
		activity = amr;
	}

	@Override
	public void onRemoteDownloaded(int retcode, Remote result) {
        Message msg = new Message();
        if (retcode == 10000 && result != null) {
            activity.currentRemote = result;
            // Renaming applies only to remotes whose source type is the default one.
            if (activity.currentRemote.getCtr_source_type() == CtrSourceType._default.getValue()) {
                Logger.debug("AutoMatchRemoteActivity", "匹配到的是标准库中的遥控器....重新生成电器信息..##############...Machine.getSerialnumber = " + activity.currentRemote.getMachine().getSerialnumber());
                // A serial starting with tjcn is always renamed; one starting with tjp is renamed
                // only when the remote's id is not already in the data manager.
                if (activity.currentRemote.getMachine().getSerialnumber().indexOf("tjcn") == 0
                        || (activity.currentRemote.getMachine().getSerialnumber().indexOf("tjp") == 0 && !activity.dataManager.containsRemote(activity.currentRemote.getId()))) {
                    // arg1 is set to 1009 only on this renaming path; every other path leaves it
                    // at the Message default of 0.
                    msg.arg1 = 1009;
                    // 递增保存的序列号，并加到遥控器名称和序列号上
                    AppPreferences ap = AppPreferences.getInstance();
                    // The counter lives in preferences and starts at 0, so the first rename gets
                    // 1. It is padded to three digits: 7 becomes 007, 42 becomes 042, and 123
                    // stays 123.
                    int max_sn = ap.getPreferences().getInt("vaiable_auto_match_new_sn", 0);
                    max_sn += 1;
                    String new_sn = null;
                    if (max_sn < 10) {
                        new_sn = "00" + max_sn;
                    } else if (max_sn >= 10 && max_sn < 100) {
                        new_sn = "0" + max_sn;
                    } else {
                        new_sn = "" + max_sn;
                    }
                    // The padded number is appended to the original name and display text and
                    // replaces the serial; for example, a name X with counter 7 becomes X007 with
                    // serial 007.
                    String brand = activity.currentRemote.getName();
                    activity.currentRemote.setName(brand + new_sn);
                    activity.currentRemote.setDisplayText(brand + new_sn);
                    activity.currentRemote.getMachine().setSerialnumber(new_sn);
                    Logger.warn("AutoMatchRemoteActivity", "getMatchedControllerData.........new_sn=" + new_sn);

                    // The counter is committed after the name is built, so the next rename
                    // continues from this value.
                    Editor edit = ap.getPreferences().edit();
                    edit.putInt("vaiable_auto_match_new_sn", max_sn).commit();

                }
            }

            Logger.debug("AutoMatchRemoteActivity", "保存下载的数据....");
            // Stored through DataManager, the store the remote manager stands for too.
            DataManager.getInstance().saveRemote(activity.currentRemote);
            Logger.debug("AutoMatchRemoteActivity", "设置结果消息类型 -> MSG_GET_MATCH_CONTROLLER_OK");
            msg.what = 1101;

            // 友盟统计...=======================================================================================================================start
            MobclickAgent.onEvent(activity.getApplicationContext(), "icontrol_download_remote_auto_match");
            // 友盟统计...=======================================================================================================================end

            BlueConnectUtil.notifyRemoteDownloaded(activity.getApplicationContext(), result);
        } else if (retcode == 20002) {
            msg.what = 1122;
        } else {
            msg.what = 1102;
        }

        Logger.info("AutoMatchRemoteActivity", "发送结果消息 -> msg.what=" + msg.what);
        activity.matchHandler.sendMessage(msg);
	}

}
