package com.ixtetro.wifi.plug;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.icontrol.IxtetroWifiPlugTimerTaskActivity;
import com.ixtetro.icontrol.WifiPlugTempActivity;

import java.util.List;

/**
 * Local persistence for wifi plugs and their sleep, timer and constant-temperature settings.
 * Per-plug settings are keyed by the plug's MAC.
 */
public interface WifiPlugOperator {

	/**
	 * Implementations inherit this TAG for their log calls.
	 */
	final static String TAG = WifiPlugOperator.class.getName();

	/**
	 * 方法功能：保存wifi插座列表到配置文件。
	 * 
	 * @param plug
	 */
	public void saveWifiPlug(WifiPlug plug);

	/**
	 * Saves on a background thread and reports the result through callback.
	 */
	public void saveWifiPlugWithCallback(WifiPlug plug, WifiPlugSaveTask callback);

	public void saveWifiPlugWithListener(WifiPlug plug, WifiPlugSaveTask listener);

	/**
	 * 方法功能：保存插座睡眠任务配置信息到文件。
	 * 
	 * @param mac
	 * @param task
	 */
	public void saveSleepTask(String mac, SleepTaskResult task);

	/**
	 * 方法功能：保存插座定时种子。
	 * 
	 * @param mac
	 * @param enjoyTimerTask
	 */
	public void saveTimerTask(String mac, IxtetroWifiPlugTimerTaskActivity.TimerTaskResult enjoyTimerTask);

	/**
	 * 方法功能：保存插座恒温配置信息到文件。
	 * 
	 * @param mac
	 * @param task
	 */
	public void saveConstTemp(String mac, WifiPlugTempActivity.ConstTempResult task);

	/**
	 * Stores one free-form info string per MAC. A null or empty MAC or info writes nothing.
	 */
	public void saveWifiInfo(String mac, String info);

	public void saveWifiInfoInBackground(String mac, String info, WifiPlugSaveTask updateTask);


	/**
	 * 判断本地是否有缓存的wifi插座信息。
	 * 
	 * @return
	 */
	public boolean hasCachedWifiPlugs();

	/**
	 * Temporary sleep task. isSleepTaskLastUsed tells whether this task or the formal one was
	 * saved last.
	 */
	public SleepTaskResult getSleepTaskHot(String mac);

	/**
	 * 方法功能：获取缓存的wifi插座列表。
	 * 
	 * @return
	 */
	public List<WifiPlug> getWifiPlugs();

	/**
	 * 方法功能：保存插座睡眠任务临时配置信息到文件。
	 * 
	 * @param mac
	 * @param task
	 */
	public void saveSleepTaskHot(String mac, SleepTaskResult task);

	/**
	 * 方法功能：删除wifi插座已经绑定的json数据
	 * 
	 * @param plug
	 */
	public void deleteWifiPlug(WifiPlug plug);

	/**
	 * 方法功能：查询插座睡眠针是临时配置还是正式配置
	 * 
	 * @param mac
	 */
	public boolean isSleepTaskLastUsed(String mac);

	/**
	 * 方法功能：查询插座定时种子
	 * 
	 * @param mac
	 */
	public IxtetroWifiPlugTimerTaskActivity.TimerTaskResult getTimerTask(String mac);

	/**
	 * 方法功能：获得插座恒温种子
	 * 
	 * @param mac
	 */
	public WifiPlugTempActivity.ConstTempResult getConstTemp(String mac);

	/**
	 * 方法功能：查询插座睡眠针
	 * 
	 * @param mac
	 */
	public SleepTaskResult getSleepTask(String mac);

}
