/*
 * Stores a refreshed tag result in the tag cache under the owning loader's source and tag name,
 * stamped with the current time. Unlike TagBeanCacheSaver, it does no null check.
 */
package com.elnotra.tuzi.impl;

import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.elnotra.tuzi.entity.TuziVideoTagCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;

import java.util.Date;

final class TagBeanCacheStorer implements Runnable {

	final TuziVideoTagBean tagBean;
	final TagVideoLoaderThread owner;

	

	TagBeanCacheStorer(TagVideoLoaderThread owner, TuziVideoTagBean tagBean) {
		super();
		this.owner = owner;
		this.tagBean = tagBean;
	}



	@Override
	public void run() {
		TuziVideoTagCacher tagCacher = new TuziVideoTagCacher(new Date(),
				tagBean);
		TuziVideosCacherManager.saveTagCacher(owner.source, owner.tag.getTag(),
				tagCacher);
	}

}
