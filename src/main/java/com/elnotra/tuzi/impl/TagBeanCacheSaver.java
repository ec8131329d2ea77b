/*
 * Stores one tag's video result in the tag cache, stamped with the current time and keyed by the
 * owning loader's source and tag name. A null bean is skipped.
 */
package com.elnotra.tuzi.impl;

import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.elnotra.tuzi.entity.TuziVideoTagCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;

import java.util.Date;

final class TagBeanCacheSaver implements Runnable {

	final TuziVideoTagBean tagBean;
	final TagVideoLoaderThread owner;

	TagBeanCacheSaver(TagVideoLoaderThread owner, TuziVideoTagBean tagBean) {
		super();
		this.owner = owner;
		this.tagBean = tagBean;
	}

	@Override
	public void run() {
		if (tagBean != null) {
			TuziVideoTagCacher tagCacher = new TuziVideoTagCacher(new Date(),
					tagBean);
			TuziVideosCacherManager.saveTagCacher(owner.source, owner.tag.getTag(),
					tagCacher);
		}

	}

}
