package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

/**
 * xm盒子按键: the key's Android keycode goes to the box's own remote service on port 6091 (the port
 * that XmProbeTask finds), framed like the helper's key command.
 */
final class XmRemoteController implements RemoteSender {

	@Override
	public final void sendCommand(String key) {
		ByteEncoder.sendKeyTo(IControlApplication.getOttClient(), 6091, key);
	}
}
