/*
 * Handles the ad message load result: only code 10000 with a list is cached, as type 2, together
 * with the current time, and each image is queued for preloading.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.AppPreferences;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.AdMessage;
import com.ixtetro.icontrol.net.MessagesLoadListener;

import java.util.Date;
import java.util.List;

/**
 * Caches the loaded welcome ads (type 2) with the load time, and preloads their images for the
 * next launch.
 */
final class MessagesCallback implements MessagesLoadListener {
	final WelcomeActivity activity;

	MessagesCallback(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMessagesLoaded(int code, List<AdMessage> messages) {
		// Any other code, or a null list, leaves the old cache and load time untouched.
		if (code != 10000 || messages == null) {
			return;
		}
		UserManager.setAdMessages(2, messages);
		AppPreferences.getInstance().getPreferences().edit()
				.putLong("vaiable_last_load_ixtetro_message_time", new Date().getTime()).commit();
		for (AdMessage msg : messages) {
			// Null entries, missing or empty URLs and a missing preloader are each skipped item by
			// item.
			if (msg != null && msg.getImg_url() != null && msg.getImg_url().length() > 0
					&& activity.imagePreloader != null) {
				activity.imagePreloader.preload(msg.getImg_url());
			}
		}
	}
}
