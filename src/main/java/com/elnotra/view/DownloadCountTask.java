/*
 * Runs on its own thread after a download is confirmed and makes one HTTP GET whose query carries
 * the chosen app's id, to update its download count. Only the status code is checked, and the body
 * is never read. Codes of 400 and up, or failures while reading the status, are logged. A failure
 * to build the URL or open the connection is ignored.
 */
package com.elnotra.view;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新应用下载次数
 * @see com.elnotra.view.InstallClickListener#onClick(DialogInterface, int)
 * 
 */
final class DownloadCountTask implements Runnable{
	
	final InstallClickListener clickListener;

	DownloadCountTask(InstallClickListener clickListener){
		this.clickListener = clickListener;
	}
	
	@Override
	public final void run() {
		// 更新下载次数
		String urlStr = "http://203.0.113.10/queryapp.php?updateDownloadCount.php?id=" + clickListener.apkBean.getId();
		HttpURLConnection conn;
		try {
			conn = (HttpURLConnection) (new URL(com.ixtetro.icontrol.net.BaseCloudService.serverUrl(urlStr))).openConnection();
			try {
				// getResponseCode is what actually sends the request; openConnection alone does
				// not contact the server.
				int errorCode = conn.getResponseCode();
				if (errorCode >= 400) {
					Log.e("AppClassifiedAdapter", "update app download failed:" + clickListener.apkBean.getId() + ",errcode:" + errorCode);
				}
			} catch (Exception e) {
				Log.e("AppClassifiedAdapter", "update app download failed:" + clickListener.apkBean.getId() + "," + e);
			} finally {
				// Runs whether the status check succeeded or threw, so every opened connection is
				// released.
				conn.disconnect();
			}
		} catch (Exception e) {
			// 无法建立连接时不统计
		}
	}
}
