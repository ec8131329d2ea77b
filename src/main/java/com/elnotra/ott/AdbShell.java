package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * adb命令执行器: runs an adb command on the phone and returns its output, and installs and starts
 * the TV helper (asset Server.apk, package com.ixtetro.icontrolTvHelper) on the connected box.
 */
final class AdbShell {

	static final String HELPER_PACKAGE = "com.ixtetro.icontrolTvHelper";

	private AdbShell() {
	}

	/**
	 * 执行命令
	 * @param command 命令
	 * @return 输出, 失败时为空串
	 */
	static String exec(String command) {
		return exec(command, 10000L);
	}

	/**
	 * 执行命令, 超时后结束进程
	 * @param command 命令
	 * @param timeout 超时(毫秒)
	 * @return 输出, 失败或超时时为已读到的部分
	 */
	static String exec(String command, long timeout) {
		StringBuilder output = new StringBuilder();
		Process process = null;
		try {
			process = new ProcessBuilder(command.split(" ")).redirectErrorStream(true).start();
			final Process running = process;
			final StringBuilder sink = output;
			Thread reader = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						InputStream in = running.getInputStream();
						byte[] buf = new byte[1024];
						int len;
						while ((len = in.read(buf)) != -1) {
							synchronized (sink) {
								sink.append(new String(buf, 0, len));
							}
						}
					} catch (Exception e) {
						Log.e("AdbShell", "read output failed: " + e);
					}
				}
			});
			reader.start();
			if (!process.waitFor(timeout, TimeUnit.MILLISECONDS)) {
				Log.e("AdbShell", "timeout: " + command);
			}
			reader.join(500L);
		} catch (Exception e) {
			Log.e("AdbShell", command + " failed: " + e);
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		synchronized (output) {
			return output.toString();
		}
	}

	/**
	 * 启动电视助手
	 */
	static void startServer() {
		exec("adb shell monkey -p " + HELPER_PACKAGE + " -c android.intent.category.LAUNCHER 1");
	}

	/**
	 * 安装电视助手: Server.apk is copied from the assets to storage and installed with adb
	 * @return 是否从文件安装
	 */
	static boolean installServer() {
		File file = new File(IControlApplication.getAppContext().getFilesDir(), "Server.apk");
		try (InputStream in = IControlApplication.getAppContext().getAssets().open("Server.apk");
				OutputStream out = new FileOutputStream(file)) {
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (Exception e) {
			Log.e("AdbShell", "copy Server.apk failed: " + e);
			return false;
		}
		String ret = exec("adb install -r " + file.getAbsolutePath(), 60000L);
		if (ret.contains("Success")) {
			startServer();
		}
		return true;
	}
}
