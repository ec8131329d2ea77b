package com.elnotra.ott;

import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.impl.VideoApi;
import com.elnotra.tuzi.impl.VideoParser;

/**
 * A Youku film in the header gets its starring from the show's detail.
 */
final class YoukuLoadTask implements Runnable {

	final TuziVideoCategoryListActivity activity;

	YoukuLoadTask(TuziVideoCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			final TuziVideoItemBean detail = VideoParser.toVideoItem(VideoParser.parseYoukuDetail(
					VideoApi.getYoukuVideoDetail(activity.currentVideo.getVid())));
			if (detail != null) {
				activity.delayHandler.post(new Runnable() {
					@Override
					public void run() {
						activity.currentVideo.setStarring(detail.getStarring());
						activity.starringText.setText(detail.getStarring());
					}
				});
			}
		} catch (Exception e) {
			// the header keeps its text
		}
	}
}
