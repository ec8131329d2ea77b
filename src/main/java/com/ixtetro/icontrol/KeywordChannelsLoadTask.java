/*
 * Searches forenotices for the given keyword through TvChannelRepository, appends any hits to
 * TvForenoticeMoreActivity's shared list and then signals the activity's handler.
 */
package com.ixtetro.icontrol;

import java.util.List;

import com.ixtetro.icontrol.tv.entity.TvForenotice;
import com.elnotra.tv.TvChannelRepository;

final class KeywordChannelsLoadTask implements Runnable {

	final TvForenoticeMoreActivity activity;
	final String keyword;
	
	KeywordChannelsLoadTask(TvForenoticeMoreActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public final void run() {
		// The repository is obtained with the application context, whereas the other load tasks
		// pass the activity itself.
		TvChannelRepository repository = TvChannelRepository.getInstance(activity.getApplicationContext());
		List<TvForenotice> forenotices = repository.searchForenotices(keyword);
		if (forenotices != null && forenotices.size() > 0) {
			activity.forenotices.addAll(forenotices);
		}
		activity.handler.sendEmptyMessage(0);
	}
}
