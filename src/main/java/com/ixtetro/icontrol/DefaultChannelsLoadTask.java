/*
 * Loads the default forenotice list from TvChannelRepository, appends it to
 * TvForenoticeMoreActivity's shared list and signals the activity's handler.
 */
package com.ixtetro.icontrol;

import java.util.List;

import com.ixtetro.icontrol.tv.entity.TvForenotice;
import com.elnotra.tv.TvChannelRepository;

final class DefaultChannelsLoadTask implements Runnable {

	final TvForenoticeMoreActivity activity;
	
	DefaultChannelsLoadTask(TvForenoticeMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Results are appended rather than substituted, so anything already in the list stays.
		List<TvForenotice> forenotices = TvChannelRepository.getInstance(activity).loadDefaultChannels();
		if (forenotices != null && forenotices.size() > 0) {
			activity.forenotices.addAll(forenotices);
		}
		activity.handler.sendEmptyMessage(0);
	}
}
