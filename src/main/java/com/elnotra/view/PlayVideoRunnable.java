package com.elnotra.view;

import de.greenrobot.event.EventBus;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.ixtetro.icontrol.BaseRemoteActivity;

import android.net.Uri;

import java.util.Date;

final class PlayVideoRunnable implements Runnable {
    final TvsItemClickListener listener;
    final TuziVideoPlayBean playBean;

    PlayVideoRunnable(TvsItemClickListener listener, TuziVideoPlayBean playBean) {
        this.listener = listener;
        this.playBean = playBean;
    }

    @Override
    public final void run() {
    	// Any other source sends nothing, but the snapshot is still posted and saved.
    	if (BaseRemoteActivity.currentVideoSource == VideoSource.TUZI) {
    		IControlApplication.getOttClient().playSource(VideoSource.TUZI, JSON.toJSONString(playBean));
		} else if (BaseRemoteActivity.currentVideoSource == VideoSource.YOUKU) {
			StringBuffer playUri = new StringBuffer("ykew://play?");
			// Each value goes through Uri.encode, so a title with spaces or '&' cannot break the
			// query; a title "A B" becomes A%20B.
			playUri.append("showid=" + Uri.encode(String.valueOf(listener.owner.videoBean.getVid()))).append("&vid=" + Uri.encode(String.valueOf(listener.owner.tvsList.get(listener.position).getId()))).append("&title=" + Uri.encode(String.valueOf(listener.owner.videoBean.getName())));
			IControlApplication.getOttClient().playSource(BaseRemoteActivity.currentVideoSource, playUri.toString());
		}
    	
    	// Holds the same fields as the object saved by CacheTvControlRunnable. It is passed to
    	// EventBus.getDefault().post before it is saved.
    	TuziVideoTvControlCacher tvControlCacher = new TuziVideoTvControlCacher();
    	tvControlCacher.setPlaytime(new Date());
    	tvControlCacher.setTvposition(listener.owner.selectedNum);
    	tvControlCacher.setPosition(listener.position);
    	tvControlCacher.setList(listener.owner.tvsList);
    	tvControlCacher.setVideobean(listener.owner.videoBean);
    	EventBus.getDefault().post(tvControlCacher);
    	
    	// The snapshot is saved only after it is posted. It is keyed by the IP of the same OTT
    	// client that playSource used.
    	TuziVideosCacherManager.saveTvControlCacher(IControlApplication.getOttClient().getIp(), tvControlCacher);
    }
}
