/*
 * Loads videos for every tag of one category in parallel and waits on a background thread until
 * all loaders have counted down a shared latch, then sends message 0 to the activity's
 * delayHandler. Each TagVideoLoaderThread is handed to the activity's data manager, which is
 * started before the threads are added.
 */
package com.elnotra.ott;

import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryTagsBean;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.TagVideoLoaderThread;

import java.util.concurrent.CountDownLatch;

final class LoadTagsRunnable implements Runnable {
	final VideoSource source;
	final TuziVideoBigCategoryDataBean bean;
	final TuziVideoCategoryListActivity activity;
	
	LoadTagsRunnable(TuziVideoCategoryListActivity activity, TuziVideoBigCategoryDataBean bean, VideoSource source) {
		this.activity = activity;
		this.bean = bean;
		this.source = source;
	}

	@Override
	public final void run() {
		try {
			// A bean without a tag list sends nothing, so no completion message is posted.
			if (bean.getTags() != null) {
				// One latch count per tag; with an empty tag list the count is 0, await returns at
				// once and message 0 is sent straight away.
				CountDownLatch latch = new CountDownLatch(bean.getTags().size());
				activity.dataManager.start();
				for (TuziVideoBigCategoryTagsBean tag : bean.getTags()) {
					TagVideoLoaderThread loader = new TagVideoLoaderThread(source, activity.categoryId,
							activity.delayHandler, tag, latch, activity);
					activity.dataManager.addThread(loader);
				}
				// This wait ends only after every loader has called countDown once; a loader that
				// never does leaves this thread blocked.
				latch.await();
				activity.delayHandler.sendEmptyMessage(0);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (Exception e) {}
	}
}
