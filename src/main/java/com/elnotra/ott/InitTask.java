/*
 * Looks up the cached last-played state for the current box's IP and posts it on the default
 * EventBus for its subscribers. With no box or no cache, nothing is posted.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;

import de.greenrobot.event.EventBus;

/**
 * Posts what was last played on the current box, so the header shows it.
 */
final class InitTask implements Runnable {

	final TuziVideoCategoryListActivity activity;

	InitTask(TuziVideoCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		OttClient client = IControlApplication.getOttClient();
		// With no current box there is no IP to look up.
		if (client == null) {
			return;
		}
		TuziVideoTvControlCacher cacher = TuziVideosCacherManager.getTvControlCacher(client.getIp());
		if (cacher != null) {
			EventBus.getDefault().post(cacher);
		}
	}
}
