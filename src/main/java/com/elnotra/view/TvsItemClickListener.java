/*
 * Handles a tap on an episode cell. It marks that episode as selected and records it on a
 * background thread. When Wi-Fi is connected and an OTT client exists, it builds a
 * TuziVideoPlayBean from the video and the episode and starts playback on a second thread.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.impl.VideoParser;
import com.ixtetro.icontrol.util.NetworkUtil;

/** 
 * 
 * 集数项点击事件
 */
final class TvsItemClickListener extends BaseClickListener {
    final TvsGridAdapter owner;
    final int position;

    TvsItemClickListener(TvsGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onViewClick(View v) {
    	// selectedNum is set and the record is started before the Wi-Fi and client checks. A tap
    	// that returns early therefore still changes the selection and records the episode, but
    	// the notifyDataSetChanged at the end is skipped.
    	owner.selectedNum = owner.tvsList.get(position).getNum();
    	
    	new Thread(new CacheTvControlRunnable(this)).start();
    	
if (!VideoParser.isWifiConnected()) return;
		
		final TuziVideoPlayBean playBean = new TuziVideoPlayBean();
		
if (null == IControlApplication.getOttClient()) return;
playBean.setCate(owner.videoBean.getCategory());
playBean.setName(owner.videoBean.getName());
playBean.setPic(owner.videoBean.getCover());
playBean.setPlaytime("0");
playBean.setPlayType("0");
playBean.setScore("0");
playBean.setVid(owner.videoBean.getVid());
playBean.setVType("1");
playBean.setSonid(owner.tvsList.get(position).getId());
playBean.setSource(owner.tvsList.get(position).getSource());
playBean.setTvid(owner.tvsList.get(position).getNum());
NetworkUtil.performKeyFeedback(owner.context);

new Thread(new PlayVideoRunnable(this, playBean)).start();

// The grid is redrawn so the new highlight shows. This runs right after the play thread starts,
// without waiting for it.
owner.notifyDataSetChanged();
    }
    

}
