package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;

/**
 * 发现盒子: message 0 carries a found box; a box not yet known is saved as an OTT remote.
 */
final class StbManagerHandler extends Handler {

	final StbManagerService service;

	StbManagerHandler(StbManagerService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			OttClient stb = (OttClient) msg.obj;
			if (!service.stbList.contains(stb)) {
				service.stbList.add(stb);
				StbManagerService.sendRemoteToStb(stb);
			}
		}
	}
}
