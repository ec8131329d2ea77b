/*
 * Download callback for RemotesLibActivity that saves a fetched remote and reports the outcome to
 * the activity's handler as a Message. On code 10000 with a downloaded remote, it fills key names,
 * saves the remote and raises the used-times count of the remote given to the constructor. It then
 * logs an analytics event, notifies BlueConnectUtil, sets selectedRemote and attaches tip to the
 * message.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.data.DataManager;
import com.elnotra.util.BlueConnectUtil;
import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.RemoteDownloadListener;
import com.umeng.analytics.MobclickAgent;

final class DownloadRemoteCallback implements RemoteDownloadListener {
	final RemotesLibActivity activity;
	/**
	 * remote is the item the download was asked for, and downloaded is the fetched result; only
	 * remote's used-times count is raised, for example from 4 to 5.
	 */
	final Remote remote;
	final String tip;
	
	
	DownloadRemoteCallback(RemotesLibActivity activity, Remote remote, String tip) {
		this.activity = activity;
		this.remote = remote;
		this.tip = tip;
	}

	@Override
	public void onRemoteDownloaded(int code, Remote downloaded) {
		// A plain Message is built rather than one obtained from the handler; sendMessage sets its
		// target when it is sent.
		Message msg_result = new Message();

		// Mapping: 10000 with a result sets what to 102, 10000 with null or any unknown code sets
		// 1033, 20001 sets 105 and 20002 sets 1044.
		switch (code) {
			case 10000 :
				if (downloaded != null) {
					Logger.debug("RemotesLibActivity", "保存下载的数据..........................remote.machine=" + downloaded.getMachine());
					Logger.debug("RemotesLibActivity", "保存下载的数据..........................remote.model=" + downloaded.getModel());
					Logger.debug("RemotesLibActivity", "保存下载的数据..........................remote.keys=" + (downloaded.getKeys() == null ? "null" : downloaded.getKeys().size()));

					KeyNameUtil.initKeyNames(downloaded);
					DataManager.getInstance().saveRemote(downloaded);

					// 添加下载次数
					remote.setUsedTimes(remote.getUsedTimes() + 1);

					Logger.debug("RemotesLibActivity", "设置结果消息类型 -> DOWNLOADED_REMOTE_OK");
					msg_result.what = 102;
					// tip rides along as obj only on success; the other branches leave obj null.
					msg_result.obj = tip;
					
					MobclickAgent.onEvent(activity.getApplicationContext(), "icontrol_download_remote_diy_db");
					
					BlueConnectUtil.notifyRemoteDownloaded(activity.getApplicationContext(),downloaded);
					
					// 更新当前遥控器
					activity.selectedRemote = activity.dataManager.getRemote(downloaded.getId());
				} else {
					msg_result.what = 1033;
				}
				break;
			case 20001 :
				msg_result.what = 105;
				break;
			case 20002 :
				msg_result.what = 1044;
				break;
			default :
				msg_result.what = 1033;
				break;
		}

		Logger.verbose("RemotesLibActivity", "发送结果消息 -> msg.what=" + msg_result.what);

		// Sending is skipped once the activity is destroyed, yet the save and the used-times
		// update above still stand.
		if (!activity.isDestroyed())
			activity.handler.sendMessage(msg_result);
	}

}
