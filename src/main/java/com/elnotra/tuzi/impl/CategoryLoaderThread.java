/*
 * Loads the category tree for one video source on a background thread and reports it to the given
 * Handler. A message with what -1 means nothing usable was loaded, and what 1 carries the category
 * bean in obj.
 */
package com.elnotra.tuzi.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.elnotra.tuzi.entity.TuziVideoBigCategoryBean;
import com.elnotra.tuzi.entity.VideoSource;

public final class CategoryLoaderThread extends Thread {

	Context context;
	Handler handler;
	VideoSource source;

	public CategoryLoaderThread(VideoSource source,Handler handler, Context context) {
		super();
		this.handler = handler;
		this.context = context;
		this.source = source;
	}

	@Override
	public void run() {
		super.run();
		Message msg = new Message();
		
		TuziVideoBigCategoryBean categoryBean = VideoParser.loadBigCategories(source, context);
		// An empty data list is treated the same as a failed load.
		if (categoryBean == null || categoryBean.getData().size() <= 0) {
			msg.what = -1;
			handler.sendMessage(msg);
		} else {

			msg.what = 1;
			msg.obj = categoryBean;
			Log.e("分类测试", "以获取分类");
			handler.sendMessage(msg);
		}
	}
}
