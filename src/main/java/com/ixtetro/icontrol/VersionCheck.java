package com.ixtetro.icontrol;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.elnotra.app.UpdateUrlProvider;
import com.ixtetro.icontrol.net.BaseCloudService;
import com.ixtetro.icontrol.net.CloudRequest;
import com.ixtetro.icontrol.net.CloudResponse;
import com.ixtetro.icontrol.util.NetworkUtil;

/**
 * 版本检查: asks the maker's cloud for the newest version of the app on a thread of its own and
 * hands the answer to the update handler: 1 with newestVersionCode/Name/Size/Note (the app's own
 * version when the cloud holds none), -100 offline, -2 no reply, -1 refused. arg1 is 1 for the
 * automatic check. Once the answer needs nothing more of the user the check is finished, and the
 * start-up work may run.
 */
final class VersionCheck extends BaseCloudService {

	private final IControlBaseActivity activity;
	private final Handler handler;
	private volatile boolean finished;

	VersionCheck(IControlBaseActivity activity, Handler handler) {
		super(activity.getApplicationContext());
		this.activity = activity;
		this.handler = handler;
	}

	void start(boolean auto) {
		final int arg1 = auto ? 1 : 0;
		if (!NetworkUtil.isNetworkAvailable()) {
			handler.obtainMessage(-100, arg1, 0).sendToTarget();
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				CloudResponse response = postSync(new CloudRequest(context), UpdateUrlProvider.NEWEST_VERSION_URL);
				if (response == null) {
					handler.obtainMessage(-2, arg1, 0).sendToTarget();
				} else if (response.getResponseType() != 0) {
					handler.obtainMessage(-1, arg1, 0).sendToTarget();
				} else {
					JSONObject version = response.getData() == null ? null : response.getData().getConcernObj(JSONObject.class);
					Message msg = handler.obtainMessage(1, arg1, 0);
					Bundle data = msg.getData();
					if (version == null) {
						PackageInfo info = activity.getPackageInfo();
						data.putInt("newestVersionCode", info == null ? 0 : info.versionCode);
						data.putString("newestVersionName", info == null ? null : info.versionName);
					} else {
						data.putInt("newestVersionCode", version.getIntValue("version_code"));
						data.putString("newestVersionName", version.getString("version_name"));
						data.putInt("newestVersionSize", version.getIntValue("size"));
						data.putString("newestVersionNote", version.getString("note"));
					}
					msg.sendToTarget();
				}
			}
		}).start();
	}

	boolean isFinished() {
		return finished;
	}

	void markFinished() {
		finished = true;
		handler.post(new StartupTask(activity));
	}
}
