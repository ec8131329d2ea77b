/*
 * Records an episode selection on a background thread. It saves watch history for the video id and
 * the tapped episode's number. It then stores a TuziVideoTvControlCacher snapshot, keyed by the
 * OTT client's IP.
 */
package com.elnotra.view;

import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;

import java.util.Date;

final class CacheTvControlRunnable implements Runnable {
    final TvsItemClickListener listener;

    CacheTvControlRunnable(TvsItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
    	// The listener's owner and position are read when this runs, so the tvsList entry at that
    	// position must still exist. The tap handler starts this thread before its Wi-Fi and
    	// client checks.
    	TuziVideosCacherManager.saveWatchHistory(listener.owner.videoBean.getVid(), listener.owner.tvsList.get(listener.position).getNum());
    	// This object has the same fields as the one PlayVideoRunnable builds, but here it is only
    	// saved and never posted.
    	TuziVideoTvControlCacher tvControlCacher = new TuziVideoTvControlCacher();
    	tvControlCacher.setPlaytime(new Date());
    	tvControlCacher.setTvposition(listener.owner.selectedNum);
    	tvControlCacher.setPosition(listener.position);
    	tvControlCacher.setList(listener.owner.tvsList);
    	tvControlCacher.setVideobean(listener.owner.videoBean);
    	TuziVideosCacherManager.saveTvControlCacher(IControlApplication.getOttClient().getIp(), tvControlCacher);
    }
}
