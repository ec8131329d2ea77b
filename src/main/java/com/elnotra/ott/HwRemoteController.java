package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

/**
 * hw盒子按键: the key's Android keycode goes to the box's own remote service on port 9001 (the port
 * that HwProbeTask finds), framed like the helper's key command.
 */
final class HwRemoteController implements RemoteSender {

	@Override
	public final void sendCommand(String key) {
		ByteEncoder.sendKeyTo(IControlApplication.getOttClient(), 9001, key);
	}
}
