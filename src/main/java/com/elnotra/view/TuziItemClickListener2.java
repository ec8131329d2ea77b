/*
 * Click handler for one cover in TuziVideoAdapter3. After checkAndPlay finds wifi, the box and the
 * source app ready, it either opens the detail screen or plays the item on the box from a worker
 * thread.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.BaseClickListener;
import com.elnotra.ott.TuziVideoTvDetailActivity;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.ixtetro.icontrol.util.NetworkUtil;

final class TuziItemClickListener2 extends BaseClickListener {
	final TuziVideoAdapter3 owner;
final TuziVideoItemBean item;

TuziItemClickListener2(final TuziVideoAdapter3 owner ,final TuziVideoItemBean item ) {
	super();
	this.owner = owner;
	this.item = item;
}

@Override
    public final void onViewClick(final View view) {
        // checkAndPlay returns true when it has already posted a warning or an install prompt, or
        // when the source isn't handled, so the click stops here.
        if (owner.checkAndPlay()){
			return;
		}
        
    	TuziVideoPlayBean playBean = new TuziVideoPlayBean() ;
    	playBean.setCate(item.getCategory()) ;
		playBean.setName(item.getName()) ;
		playBean.setPic(item.getCover()) ;
		playBean.setPlaytime("0");
		playBean.setPlayType("0");
		playBean.setScore("0");
		playBean.setVid(item.getVid());
		playBean.setVType("1");
        // A tnum above 1 opens the detail activity with the item serialized as JSON; otherwise key
        // feedback is given and TuziPlayTask2 sends the prepared bean.
        if(Integer.valueOf(item.getTnum()) > 1 ){
    		
    		//跳转兔子视频详情页
    		Intent intent = new Intent(owner.activity, TuziVideoTvDetailActivity.class);
    		intent.putExtra("tuzitvbean", JSON.toJSONString(item));
    		owner.activity.startActivity(intent);
        } else{
        	NetworkUtil.performKeyFeedback(owner.context);
        	new Thread(new TuziPlayTask2(this, playBean)).start();
        }

    }
}
