/*
 * Loads locally stored forenotices from TvChannelRepository, appends a non-empty result to
 * TvForenoticeMoreActivity's list and signals its handler.
 */
package com.ixtetro.icontrol;

import java.util.List;

import com.ixtetro.icontrol.tv.entity.TvForenotice;
import com.elnotra.tv.TvChannelRepository;

final class LocalChannelsLoadTask implements Runnable {

	final TvForenoticeMoreActivity activity;
	
	LocalChannelsLoadTask(TvForenoticeMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		List<TvForenotice> forenotices = TvChannelRepository.getInstance(activity).loadLocalChannels();
		if (forenotices != null && forenotices.size() > 0) {
			activity.forenotices.addAll(forenotices);
		}
		// The handler is signalled even when nothing was found, so loading ends either way.
		activity.handler.sendEmptyMessage(0);
	}
}
