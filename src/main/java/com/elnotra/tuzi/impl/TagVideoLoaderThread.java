/*
 * Fetches one category tag's video list on a background thread, preferring a cached copy under a
 * day old, and posts what 1 to the handler with a TuziVideoTagBean in obj, or null when there are
 * no videos. A shared CountDownLatch is counted down on both the normal and the exception path, so
 * a caller can wait for several tags.
 */
package com.elnotra.tuzi.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elnotra.tuzi.entity.TuziVideoBean;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryTagsBean;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.elnotra.tuzi.entity.TuziVideoTagCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;

import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TagVideoLoaderThread extends Thread {

	TuziVideoBigCategoryTagsBean tag;
	CountDownLatch latch;
	Handler handler;
	Context context;
	String keyword;
	VideoSource source;

	public TagVideoLoaderThread(VideoSource source, String keyword,
			Handler handler, TuziVideoBigCategoryTagsBean tag,
			CountDownLatch latch, Context context) {
		super();
		this.tag = tag;
		this.latch = latch;
		this.handler = handler;
		this.context = context;
		this.keyword = keyword;
		this.source = source;
	}

	@Override
	public void run() {
		super.run();

		// Obtained up front so the exception path can still send it to the same handler.
		Message msg = Message.obtain(handler);
		try {
			// 判断该标签是否有缓存
			TuziVideoTagCacher cacher = TuziVideosCacherManager
					.getTagCacher(source, tag.getTag());
			TuziVideoBean rs = null;

			// 没有缓存的话
			if (cacher == null) {
				// 访问网络获取数据并缓存
				rs = VideoParser.parseVideoList(source, new VideoApi()
						.getVideoList(source, keyword, 1, 6, tag.getTag(),
								context));
				TuziVideoTagBean bean = new TuziVideoTagBean(tag, rs);

				// A missing or empty result is reported as null and is not cached, so the next run
				// tries the network again.
				if (bean.getBean() == null || bean.getBean().getData() == null
						|| bean.getBean().getData().getList().size() <= 0) {
					msg.obj = null;
				} else {
					msg.obj = bean;
					new Thread(new TagBeanCacheSaver(this, bean)).start();
				}

				// 有缓存，并且缓存未过期
			} else if (Math.abs((new Date().getTime()) - cacher.getTime().getTime()) < TimeUnit.DAYS
					.toMillis(1)) {
				msg.obj = cacher.getTagbean();

				// 有缓存，但是已经过期
			} else if (Math.abs((new Date().getTime()) - cacher.getTime().getTime()) > TimeUnit.DAYS
					.toMillis(1)) {
				rs = VideoParser.parseVideoList(source, new VideoApi()
						.getVideoList(source, keyword, 1, 6, tag.getTag(),
								context));
				// When the refresh returns nothing or has no data section, the stale cached bean
				// is shown instead; only an empty list from the server replaces it with null.
				if (rs == null) {
					msg.obj = cacher.getTagbean();
				} else {
					TuziVideoTagBean bean = new TuziVideoTagBean(tag, rs);

					if (bean.getBean() == null || bean.getBean().getData() == null) {
						msg.obj = cacher.getTagbean();
					} else if (bean.getBean().getData().getList().size() <= 0) {
						msg.obj = null;
					} else {
						msg.obj = bean;
						new Thread(new TagBeanCacheStorer(this, bean)).start();
					}

				}

			}

			latch.countDown();
			msg.what = 1;
			msg.sendToTarget();

		} catch (Exception e) {
			e.printStackTrace();
			latch.countDown();
			msg.what = 1;
			msg.obj = null;
			msg.sendToTarget();
		}
	}
}
