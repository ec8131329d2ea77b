package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

/**
 * 通过adb发送按键: "adb shell input keyevent" with the key's Android keycode, on a box reached by
 * adb connect.
 */
final class AdbRemoteController implements RemoteSender, Runnable {

	private String key;

	@Override
	public final void sendCommand(String key) {
		AdbRemoteController task = new AdbRemoteController();
		task.key = key;
		ByteEncoder.post(task);
	}

	@Override
	public final void run() {
		OttClient client = IControlApplication.getOttClient();
		Integer code = KeyCodeMap.getKeyCodes().get(key);
		if (client != null && code != null) {
			AdbShell.exec("adb connect " + client.getIp());
			AdbShell.exec("adb shell input keyevent " + code);
		}
	}
}
