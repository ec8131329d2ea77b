/*
 * Click handler for an item in TuziVideoAdapter2. It requires wifi and an OTT client, builds a
 * play bean from the item, then branches on box state: not ready posts secondIndex to the
 * adapter's uiHandler; ready with the app installed opens the detail screen or starts
 * PlayInfoLoader; ready without the app starts AppStoreQueryTask.
 */
package com.elnotra.view;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.BaseClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.ott.AppInfo;
import com.elnotra.ott.AppInfoHelper;
import com.elnotra.ott.OttClient;
import com.elnotra.ott.TuziVideoTvDetailActivity;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.impl.VideoParser;
import com.ixtetro.icontrol.util.NetworkUtil;

final class TuziPlayClickListener extends BaseClickListener {
	final TuziVideoAdapter2 owner;
final TuziVideoItemBean item;

TuziPlayClickListener(final TuziVideoAdapter2 owner ,final TuziVideoItemBean item ) {
	super();
	this.owner = owner;
	this.item = item;
}

@Override
    public final void onViewClick(final View view) {
        // Without wifi, or without a client, the click is ignored with no message.
        if (!VideoParser.isWifiConnected()){
			return;
		}

		TuziVideoPlayBean playBean = new TuziVideoPlayBean() ;
		OttClient client = IControlApplication.getOttClient() ;
		if (client == null) return ;

		playBean.setCate(item.getCategory()) ;
		playBean.setName(item.getName()) ;
		playBean.setPic(item.getCover()) ;
		playBean.setPlaytime("0");
		playBean.setPlayType("0");
		playBean.setScore("0");
		playBean.setVid(item.getVid());
		playBean.setVType("1");

		AppInfo tuziApp = new AppInfo("com.luxtone.tuzi3", (byte) 0) ;
		if (!client.isServerReady()) {
			//提示盒子未连接
			Log.e("盒子连接状况", "盒子未连接") ;
			Message message = new Message();
			message.what = owner.secondIndex;
			owner.uiHandler.sendMessage(message);
		} else if (client.isServerReady() && AppInfoHelper.isInstalled(tuziApp)) {
			// Items whose tnum or unum is above 1 go to the detail activity with the item as JSON;
			// any other item is played right away on a worker thread after key feedback.
			if(Integer.valueOf(item.getTnum()) > 1 || Integer.valueOf(item.getUnum()) > 1){
			    Intent intent = new Intent(owner.activity.getParent(), TuziVideoTvDetailActivity.class);
			    intent.putExtra("tuzitvbean", JSON.toJSONString(item));
			    owner.activity.startActivity(intent);
			}else{
				NetworkUtil.performKeyFeedback(owner.context);
				new Thread(new PlayInfoLoader(this,playBean)).start() ;
			}
			
		} else if (client.isServerReady()) {
			// The app isn't installed on the box, so the app store is queried; its result comes
			// back through AppListCallback as a firstIndex message.
			new Thread(new AppStoreQueryTask(this)).start() ;
		}
    }
}
