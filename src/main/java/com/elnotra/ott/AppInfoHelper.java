package com.elnotra.ott;

import android.content.Context;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.ottremote.OttRemote;
import com.ixtetro.icontrol.ottremote.OttWifiRemoteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 盒子应用查询: answers questions about the apps on the current box (its last loaded app list), and
 * lists the boxes saved for the current room.
 */
public final class AppInfoHelper {

	public static final int STATUS_NOT_INSTALLED = 0;
	public static final int STATUS_INSTALLED = 1;

	private static final AppInfoHelper INSTANCE = new AppInfoHelper();

	private AppInfoHelper() {
	}

	public static AppInfoHelper getInstance() {
		return INSTANCE;
	}

	/**
	 * 读取当前房间保存的盒子, handed to the callback on the calling thread
	 */
	public final void loadOttBoxes(OttBoxesCallback callback, Context context) {
		List<OttClient> boxes = new ArrayList<OttClient>();
		List<OttRemote> remotes = OttWifiRemoteUtils.getCurrentOttRemotes();
		if (remotes != null) {
			for (OttRemote remote : remotes) {
				boxes.add(remote.getOtt());
			}
		}
		callback.onOttBoxesLoaded(boxes);
	}

	/**
	 * @return 当前盒子是否装有该应用(按包名)
	 */
	public static boolean isInstalled(AppInfo app) {
		OttClient client = IControlApplication.getOttClient();
		return client != null && client.getChannels().contains(app);
	}

	/**
	 * @return 商店应用的安装状态
	 */
	public static int getStatus(AppInfo app) {
		return isInstalled(app) ? STATUS_INSTALLED : STATUS_NOT_INSTALLED;
	}

	/**
	 * 按名称查找当前盒子上的应用: an exact name first (ignoring case), else the first name holding it.
	 * @return 应用, 没有时为null
	 */
	public static AppInfo findByName(String name) {
		OttClient client = IControlApplication.getOttClient();
		if (client == null || name == null) {
			return null;
		}
		AppInfo partial = null;
		for (AppInfo app : client.getChannels()) {
			if (app.getName() == null) {
				continue;
			}
			if (app.getName().equalsIgnoreCase(name)) {
				return app;
			}
			if (partial == null && app.getName().toLowerCase().contains(name.toLowerCase())) {
				partial = app;
			}
		}
		return partial;
	}
}
