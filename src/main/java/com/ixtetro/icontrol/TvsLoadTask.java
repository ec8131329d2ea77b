package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.tuzi.entity.TuziVideoTvsBean;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.VideoApi;
import com.elnotra.tuzi.impl.VideoParser;

/**
 * Reads the cache first and touches the network only on a miss, then posts the bean to the
 * fragment's handler.
 */
final class TvsLoadTask implements Runnable {

	final TvsFragment fragment;

	TvsLoadTask(TvsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		TuziVideoTvsBean tvsBean = TuziVideosCacherManager
				.getTvs(fragment.videoItem.getVid());
		String nameString = TuziVideosCacherManager
				.getWatchHistory(fragment.videoItem.getVid());
		// Watch history replaces tvsName only when present; otherwise the earlier name stays.
		if (nameString != null) {
			fragment.tvsName = nameString;
		}
		if (tvsBean == null) {
			try {
				VideoSource videoSource = BaseRemoteActivity.currentVideoSource;
				VideoApi videoApi = new VideoApi();
				String videoData = videoApi.getTvVideos(
						BaseRemoteActivity.currentVideoSource,
						fragment.videoItem.getVid(),
						fragment.videoItem.getTnum(), fragment.getActivity());
				tvsBean = VideoParser.parseTvsList(videoSource, videoData);
				// Only items whose isend is "1" are cached; the rest are fetched again on every
				// load. An exception here still reports errorWhat, even though the bean was
				// already parsed.
				if (fragment.videoItem.getIsend().equals("1"))
					TuziVideosCacherManager.saveTvs(
							fragment.videoItem.getVid(), tvsBean);
				Message message = new Message();
				message.what = fragment.loadedWhat;
				message.obj = tvsBean;
				fragment.handler.sendMessage(message);
			} catch (Exception e) {
				Message message = new Message();
				message.what = fragment.errorWhat;
				message.obj = tvsBean;
				fragment.handler.sendMessage(message);
				e.printStackTrace();
			}
		} else {
			// Cached episodes are shown without fetching again
			Message message = new Message();
			message.what = fragment.loadedWhat;
			message.obj = tvsBean;
			fragment.handler.sendMessage(message);
		}
	}
}
