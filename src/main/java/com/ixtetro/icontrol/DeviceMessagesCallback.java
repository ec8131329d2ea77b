package com.ixtetro.icontrol;

import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.AdMessage;
import com.ixtetro.icontrol.net.MessagesLoadListener;

import java.util.List;

/**
 * Caches the messages for the connected device as the remote page's banners (type 3).
 */
final class DeviceMessagesCallback implements MessagesLoadListener {
	final WelcomeActivity activity;

	DeviceMessagesCallback(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMessagesLoaded(int code, List<AdMessage> messages) {
		if (code == 10000 && messages != null) {
			UserManager.setAdMessages(3, messages);
		}
	}
}
