/*
 * Sends one air-conditioner item per call from the scene's stored list and advances the send
 * index. At the end of each round it decrements the remaining count, and when that reaches 0 it
 * resets state, broadcasts a stop and cancels the repeating alarm. The scene is read from the
 * intent's data URI, which startScheduling sets; that method also calls onReceive directly on the
 * shared instance for the first send.
 */
package com.ixtetro.airadvancedset;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.elnotra.util.RemoteSender;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {
	
	private static AlarmReceiver instance;
	private final String tag = "AlarmReceiver";
	
	/**
	 * Lazily created shared instance that the activity uses to call onReceive directly.
	 */
	public static AlarmReceiver getInstance(){
		if (instance == null){
			instance = new AlarmReceiver();
		} 
		return instance;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The scene id comes from the data URI set by AIRAdvanceSetActivity.startScheduling.
		String remoteId = intent.getData().toString();
	    
		/**
		 * 次数
		 */
		UserManager.getInstance();
		int count = UserManager.getRemainingCount(remoteId);
		Logger.error(tag, "启动了------------count="+count+"-----context="+context+","+"remoteId:"+remoteId);
		// A remaining count of 0 or less sends nothing.
		if (count > 0){
			/**
			 * 时间格式
			 */
			SimpleDateFormat sDateFormat = new SimpleDateFormat("hh:mm:ss");
			String   date    =    sDateFormat.format(new Date());  
			/**
			 * 发送动作列表
			 */
			UserManager.getInstance();
			List<AirAdvanceItem> sendList = UserManager.getSendList(remoteId);
			if (sendList.size() != 0){
				UserManager.getInstance();
				int count_send = UserManager.getSendIndex(remoteId);
				// An index equal to the list size marks a finished round and wraps to 0. For
				// example, with 3 items the sends go 0, 1, 2; the index is then stored as 3, and
				// the next call sends item 0.
				if (count_send == sendList.size()){
					UserManager.getInstance();
					UserManager.setSendIndex(remoteId, 0);
					count_send = 0;
				}
				Logger.error(tag, "count_sends="+count_send);
				AirAdvanceItem sendAction = sendList.get(count_send);
				Logger.debug(tag, "发送时间="+date);
					
				// The screen-refresh broadcast goes out only when sendAirState returns true;
				// REMOTE_ID is empty if the item has no remote.
				if(RemoteSender.getInstance().sendAirState(sendAction.getRemote(), sendAction.getPower(), sendAction.getMode(), sendAction.getWind_amount(), sendAction.getTemp())){
					Intent broadcastIntent = new Intent();
					broadcastIntent.setAction("action_air_remote_state_refrash_screen");
                    broadcastIntent.putExtra("REMOTE_ID", sendAction.getRemote() == null ? "" : sendAction.getRemote().getId());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
				}
				
				// The item-background update is broadcast after every attempt, whether or not it
				// succeeded.
				Intent updateIntent = new Intent();
				updateIntent.setAction("UPDATE_ITEM_BG_ALARM");
	            LocalBroadcastManager.getInstance(context).sendBroadcast(updateIntent);
				// Only the last item of a round uses up a count. For example, remaining 2 with 3
				// items: after item 2 it becomes 1 and COUNT_ALARM is sent; after the next round
				// it becomes 0 and the schedule stops.
				if (count_send == sendList.size() - 1){
					//最后一条发送数据时，把剩余次数减掉一次
					count --;
					Logger.debug(tag, "count减少一次-----------count="+count);
					if (count > 0){
						//发送intent把count减一
						Intent intent1 = new Intent();
						intent1.setAction("AIR.ADVANCE.COUNT_ALARM");
			            LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
			            UserManager.getInstance();
						UserManager.setRemainingCount(remoteId, count);
			            UserManager.getInstance();
			            UserManager.setSendIndex(remoteId, sendList.size());
					} else if (count == 0){
						//发送intent取消循环定时器，停止计时
						UserManager.getInstance();
						UserManager.setRunning(remoteId, false);
						UserManager.getInstance();
						UserManager.getInstance();
						UserManager.setRemainingCount(remoteId, UserManager.getCount(remoteId));
						UserManager.getInstance();
						UserManager.setSendIndex(remoteId, 0);
						Logger.error(tag, "停止了------------------------AlarmReceiver-------count="+count);
						Intent intent1 = new Intent();
						intent1.setAction("AIR.ADVANCE.STOP_ALARM");
			            LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
			            
						Logger.debug(tag, "停止系统计时-----");
						//删除定时器
						Intent intent_stop = new Intent(context, AlarmReceiver.class);
						intent_stop.setData(Uri.parse(remoteId));
						PendingIntent mPendingIntent = PendingIntent.getBroadcast(context, 1121, intent_stop, 0);
						AlarmManager am_interval = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
						am_interval.cancel(mPendingIntent);
					}
				} else {
					// Items before the last just advance the index for the next firing.
					count_send++;
					Logger.error(tag, "count_sends加一次-----------count_sends="+count_send);
					UserManager.getInstance();
					UserManager.setSendIndex(remoteId, count_send);
				}
			}
			
		}
		
	}

}
