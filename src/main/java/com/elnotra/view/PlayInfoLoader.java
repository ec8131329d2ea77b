/*
 * Worker started by TuziPlayClickListener. It fetches play info for the clicked item through
 * VideoApi, copies three fields of the JSON reply into the prepared play bean, and sends the bean
 * as JSON to the OTT client as a TUZI source.
 */
package com.elnotra.view;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.impl.VideoApi;

final class PlayInfoLoader implements Runnable {
	final TuziVideoPlayBean playBean;
	final TuziPlayClickListener owner;

PlayInfoLoader(final TuziPlayClickListener owner ,final TuziVideoPlayBean playBean ) {
	super();
	this.owner = owner;
	this.playBean = playBean;
}

@Override
    public final void run() {
        try {
        	VideoApi api = new VideoApi();
        	String jsons = api.getVideoPlayInfo(owner.item.getVid(),"");
        	JSONObject info = JSONObject.parseObject(jsons) ;
        	// The keys map across names: tvid goes to sonid, source to source, and num to tvid.
        	String tvid = info.getString("tvid") ;
        	String source = info.getString("source") ;
        	String tvnum = info.getString("num") ;
        	playBean.setSonid(tvid);
        	playBean.setSource(source);
        	playBean.setTvid(tvnum);
        	
        	IControlApplication.getOttClient().playSource(VideoSource.TUZI, JSON.toJSONString(playBean)) ;
        	
        } catch (Exception e) {
            // Any failure, including a reply that isn't JSON, is printed, and nothing is played.
            e.printStackTrace();
        }
    }
}
