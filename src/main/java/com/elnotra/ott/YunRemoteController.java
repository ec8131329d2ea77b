package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

/**
 * yunos盒子按键: the key's Android keycode goes to the box's own remote service on port 13510
 * (the port that YunosProbeTask finds), framed like the helper's key command.
 */
final class YunRemoteController implements RemoteSender {

	@Override
	public final void sendCommand(String key) {
		ByteEncoder.sendKeyTo(IControlApplication.getOttClient(), 13510, key);
	}
}
