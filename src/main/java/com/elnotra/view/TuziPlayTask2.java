/*
 * Worker started by TuziItemClickListener2 that plays one item on the box and then records it. For
 * the TUZI source it fetches play info and sends the filled bean as JSON; for any other source it
 * sends a play URI built from the item's ids and name. After a send that doesn't throw, it posts
 * the item and a timestamped TuziVideoTvControlCacher on the default EventBus and saves the cacher
 * under the box's IP.
 */
package com.elnotra.view;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.VideoApi;
import com.ixtetro.icontrol.BaseRemoteActivity;

import java.net.URLEncoder;
import java.util.Date;

import de.greenrobot.event.EventBus;

final class TuziPlayTask2 implements Runnable {
	final TuziItemClickListener2 owner;
	final TuziVideoPlayBean playBean;

TuziPlayTask2(final TuziItemClickListener2 owner ,final TuziVideoPlayBean playBean ) {
	super();
	this.owner = owner;
	this.playBean = playBean;
}

@Override
    public final void run() {
        try {
        	if(BaseRemoteActivity.currentVideoSource == VideoSource.TUZI){
        		VideoApi api = new VideoApi();
        		String jsons = api.getVideoPlayInfo(owner.item.getVid(),"");
        		JSONObject info = JSONObject.parseObject(jsons) ;
        		String tvid = info.getString("tvid") ;
        		String source = info.getString("source") ;
        		String tvnum = info.getString("num") ;
        		
        		// The reply keys map across names, as in PlayInfoLoader: tvid to sonid, source to
        		// source, num to tvid.
        		playBean.setSonid(tvid);
        		playBean.setSource(source);
        		playBean.setTvid(tvnum);
        		
        		IControlApplication.getOttClient().playSource(VideoSource.TUZI, JSON.toJSONString(playBean)) ;
        		
        	}else{
        		StringBuffer play_string = new StringBuffer("ykew://play?");
    			// Each value is URL-encoded as UTF-8 so characters such as spaces or ampersands in
    			// the title can't break the query.
    			play_string.append("showid=" + URLEncoder.encode(String.valueOf(owner.item.getVid()), "UTF-8"));
    			play_string.append("&vid=" + URLEncoder.encode(String.valueOf(owner.item.getYoukuvid()), "UTF-8"));
    			play_string.append("&title=" + URLEncoder.encode(String.valueOf(owner.item.getName()), "UTF-8"));
    			
    			IControlApplication.getOttClient().playSource(BaseRemoteActivity.currentVideoSource, play_string.toString());
        	}
        	// Reached only if the send did not throw; an exception skips both posts and the save.
        	EventBus.getDefault().post(owner.item) ;
        	TuziVideoTvControlCacher cacher = new TuziVideoTvControlCacher() ;
    		cacher.setPlaytime(new Date()); 
    		cacher.setVideobean(owner.item) ; 
    		
    		EventBus.getDefault().post(cacher) ;	
    		// The saved history is keyed by the IP of the connected box's client.
    		TuziVideosCacherManager.saveTvControlCacher(IControlApplication.getOttClient().getIp(), cacher);
    		
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
