/*
 * Replaces TvForenoticeMoreActivity's forenotices with a newly loaded non-empty list, then signals
 * the activity's handler to refresh.
 */
package com.ixtetro.icontrol;

import java.util.List;

import com.elnotra.tv.TvChannelsCallback;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

final class MoreChannelsCallback implements TvChannelsCallback {

	final TvForenoticeMoreActivity activity;
	
	MoreChannelsCallback(TvForenoticeMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChannelsLoaded(List<TvForenotice> forenotices) {
		if (forenotices != null && forenotices.size() > 0) {
			activity.forenotices.clear();
			activity.forenotices.addAll(forenotices);
		}
		// The handler is signalled even for a null or empty result, so it ends loading and, if the
		// kept list is empty, reports that nothing was found.
		activity.handler.sendEmptyMessage(0);
	}
}
