/*
 * Install button for one store app. The click checks that a box is connected, then starts this
 * object as a thread that installs the app on the box. On success the thread reloads the box's
 * channels, updates the app's status and pings the store's download counter. Back on the UI thread
 * it toasts the outcome and redraws the list.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.net.BaseCloudService;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 安装商店应用: installs the app on the current box on a worker thread, then reports the download to
 * the store and shows the new state.
 */
final class StoreInstallClickListener implements View.OnClickListener, Runnable {

	final AppListAdapter adapter;
	final AppInfo app;

	StoreInstallClickListener(AppListAdapter adapter, AppInfo app) {
		this.adapter = adapter;
		this.app = app;
	}

	@Override
	public final void onClick(View v) {
		if (IControlApplication.getOttClient() == null) {
			Toast.makeText(adapter.context, R.string.warn_stb_connect, Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(adapter.context, R.string.app_store_installing, Toast.LENGTH_SHORT).show();
		new Thread(this).start();
	}

	@Override
	public final void run() {
		OttClient client = IControlApplication.getOttClient();
		// Blocks this worker until the install result; ok is final so the UI runnable below can
		// read it.
		final boolean ok = client.installServer(app.getDownloadUrl(), app.getPackageName());
		if (ok) {
			client.loadChannels();
			app.setStatus(AppInfoHelper.getStatus(app));
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(BaseCloudService.serverUrl(
						"http://203.0.113.10/queryapp.php?updateDownloadCount.php?id=" + app.getId())).openConnection();
				// Reading the response code sends the request; the body is ignored and a failure
				// here only logs, leaving ok true.
				conn.getResponseCode();
				conn.disconnect();
			} catch (Exception e) {
				Log.e("AppListAdapter", "update app download failed:" + app.getId() + "," + e);
			}
		}
		((Activity) adapter.context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(adapter.context, ok ? R.string.mi_install_ok : R.string.app_store_install_failed, Toast.LENGTH_SHORT).show();
				adapter.notifyDataSetChanged();
			}
		});
	}
}
