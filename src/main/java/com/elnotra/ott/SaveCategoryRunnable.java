/*
 * Stores the chosen category as the loved category on its own thread. The video source is read
 * when run executes, not when the click happened, and CategoryCheckRunnable reads this value back
 * later.
 */
package com.elnotra.ott;

import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.ixtetro.icontrol.BaseRemoteActivity;

final class SaveCategoryRunnable implements Runnable {
	
	final CategoryItemClickListener owner;
	final TuziVideoBigCategoryDataBean bean;
	
	SaveCategoryRunnable(CategoryItemClickListener owner, TuziVideoBigCategoryDataBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public final void run() {
		TuziVideosCacherManager.saveLovedCategory(BaseRemoteActivity.currentVideoSource, bean);
	}
}
