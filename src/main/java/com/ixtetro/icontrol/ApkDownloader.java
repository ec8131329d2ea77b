package com.ixtetro.icontrol;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.UpdateUrlProvider;
import com.elnotra.net.HttpDownloader;
import com.ixtetro.icontrol.util.ConfigSaver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 新版本下载: fetches the newest version's apk from the maker's cloud into the app's storage on a
 * thread of its own and reports to the update handler: 2 with the percent done in arg1, 3 with
 * "apkPath" when the file is complete, -2 when the cloud could not be reached, -1 when the file
 * could not be written. The progress shows in the download dialog.
 */
final class ApkDownloader {

	private final Handler handler;
	private final ProgressDialog dialog;

	ApkDownloader(Handler handler, ProgressDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	/**
	 * The version's name titles the dialog, its code names the file, and its size in bytes, as the
	 * cloud gave it, is the whole of the percentage.
	 */
	void download(String versionName, final String versionCode, final int versionSize) {
		dialog.setMessage(dialog.getContext().getString(R.string.txt_app_update_downloading, versionName));
		new Thread(new Runnable() {
			@Override
			public void run() {
				InputStream in;
				try {
					in = HttpDownloader.download(UpdateUrlProvider.getInstance().getDownloadUrl());
				} catch (IOException e) {
					handler.obtainMessage(-2).sendToTarget();
					return;
				}
				File apk = new File(IControlApplication.getStoragePath(), "icontrol_" + versionCode + ".apk");
				OutputStream out = null;
				try {
					out = new FileOutputStream(apk);
					byte[] chunk = new byte[8192];
					long done = 0;
					int percent = -1;
					int n;
					while ((n = in.read(chunk)) > 0) {
						out.write(chunk, 0, n);
						done += n;
						int now = versionSize > 0 ? (int) Math.min(100, done * 100 / versionSize) : 0;
						if (now != percent) {
							percent = now;
							handler.obtainMessage(2, percent, 0).sendToTarget();
						}
					}
					out.close();
				} catch (IOException e) {
					handler.obtainMessage(-1).sendToTarget();
					return;
				} finally {
					ConfigSaver.closeQuietly(out);
					ConfigSaver.closeQuietly(in);
				}
				Message msg = handler.obtainMessage(3);
				msg.getData().putString("apkPath", apk.getAbsolutePath());
				msg.sendToTarget();
			}
		}).start();
	}

	void updateProgress(int percent) {
		dialog.setProgress(percent);
	}
}
