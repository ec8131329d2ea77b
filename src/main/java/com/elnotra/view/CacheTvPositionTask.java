/*
 * Records the tapped episode on a worker thread, reading the adapter and row through the
 * ItemClickListener it holds. It saves watch history keyed by the video id and the row's episode
 * number. It then stores a control record keyed by the OTT client's IP address, holding the
 * current time, the selected number, the row, the episode list and the video.
 */
package com.elnotra.view;

import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;

import java.util.Date;

final class CacheTvPositionTask implements Runnable {

		final ItemClickListener itemListener;

		CacheTvPositionTask(ItemClickListener paramBeanPublishTask) {
			itemListener = paramBeanPublishTask;
		}

		public final void run() {
			TuziVideosCacherManager.saveWatchHistory(
					itemListener.adapter.videoBean.getVid(),
					itemListener.adapter.tvItems.get(itemListener.position).getNum());
			
			TuziVideoTvControlCacher controlcacher = new TuziVideoTvControlCacher();
			controlcacher.setPlaytime(new Date());
			// selectedNum is read when run executes, after ItemClickListener has already set it
			// from the tapped row.
			controlcacher.setTvposition(String.valueOf(itemListener.adapter.selectedNum));
			controlcacher.setPosition(itemListener.position);
			controlcacher.setList(itemListener.adapter.tvItems);
			controlcacher.setVideobean(itemListener.adapter.videoBean);
			TuziVideosCacherManager.saveTvControlCacher(IControlApplication
					.getOttClient().getIp(), controlcacher);
		}

	}
