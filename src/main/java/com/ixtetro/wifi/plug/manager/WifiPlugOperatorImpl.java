/*
 * Persists Wi-Fi plugs and their per-plug settings as fastjson strings in named SharedPreferences
 * obtained from AppPreferences. The whole plug list sits under the single key
 * var_cached_wifi_plug. Every save or delete reads it through getWifiPlugs, changes it in memory
 * and writes it back with a synchronous commit. Sleep, hot sleep, timer, constant-temperature and
 * Wi-Fi info entries are keyed by the plug MAC string, each in its own preferences file except
 * Wi-Fi info, which shares the list's file. The one instance comes from getInstance, and the
 * background variants queue work on a lazily built thread pool.
 */
package com.ixtetro.wifi.plug.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.entity.WifiNetwork;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.socket.SleepTaskResult;
import com.elnotra.util.AppPreferences;
import com.ixtetro.icontrol.IxtetroWifiPlugTimerTaskActivity;
import com.ixtetro.icontrol.IxtetroWifiPlugTimerTaskActivity.TimerTaskResult;
import com.ixtetro.icontrol.WifiPlugTempActivity;
import com.ixtetro.icontrol.WifiPlugTempActivity.ConstTempResult;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugOperator;
import com.ixtetro.wifi.plug.WifiPlugSaveTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WifiPlugOperatorImpl implements WifiPlugOperator {

	/**
	 * Taken from the first getInstance call only; saveWifiPlug uses it to load the default plug
	 * name resource.
	 */
	Context context;

	private static WifiPlugOperator instance = null;
	private static Object LOCK = new Object();
	ExecutorService executor;

	public static WifiPlugState wifiPlugState = new WifiPlugState();
	public static WifiNetwork wifiNetwork = new WifiNetwork();

	private WifiPlugOperatorImpl(Context context) {
		super();

		this.context = context;
	}

	/**
	 * Creates the instance under LOCK on the first call; the context passed on any later call is
	 * ignored.
	 */
	public static WifiPlugOperator getInstance(Context context) {

		synchronized (LOCK) {

			if (instance == null) {

				instance = new WifiPlugOperatorImpl(context);
			}

			return instance;

		}

	}

	/**
	 * Builds the cached pool on first use and reuses it afterwards, so each task runs on a new or
	 * idle thread and the caller returns at once.
	 */
	private void runInBackground(Runnable runnable) {
		if (executor == null) {
			executor = Executors.newCachedThreadPool();
		}
		executor.execute(runnable);
	}

	@Override
	protected final void finalize() throws Throwable {
		super.finalize();
		Log.w(TAG, "WifiPlugOperator........finalize.......关闭线程池.....");
		// shutdown lets already queued saves finish but refuses new ones.
		if (executor != null) {
			executor.shutdown();
		}
	}

	/**
	 * 保存是否最后使用按钮为睡眠针
	 * 
	 * @param mac
	 * @param isCool
	 */
	private static void saveSleepTaskLastUsed(String mac, boolean isCool) {

		Logger.error(WifiPlugOperator.TAG, "saveLastUsedWifiplugSleepTask......###........isCool = " + isCool);
		// Stores one boolean per MAC: saveSleepTask writes true and saveSleepTaskHot writes false,
		// so isSleepTaskLastUsed reports which of the two was stored last.
		AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_sleeptask_last_used").edit().putBoolean(mac, isCool).commit();

	}

	@Override
	public final SleepTaskResult getSleepTask(String mac) {
		SleepTaskResult task = null;
		// Returns null when the MAC has no entry or a blank one; otherwise it parses a new object
		// on every call.
		SharedPreferences sp = AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_sleeptask");
		String json = sp.getString(mac, null);
		if (json == null || json.trim().equals("")) {

		} else {
			Log.e("wifiplug", "getWifiplugSleepTasks......###........json = " + json);
			task = com.alibaba.fastjson.JSONObject.parseObject(json, SleepTaskResult.class);

		}
		return task;
	}

	/**
	 * 方法功能：保存插座睡眠任务配置信息到文件。
	 * 
	 * @param mac
	 * @param task
	 */
	@Override
	public void saveSleepTask(String mac, SleepTaskResult task) {
		String json = com.alibaba.fastjson.JSONObject.toJSONString(task);
		Logger.error(TAG, "saveWifiPlugs......###........json = " + json);
		Log.e("wifiplug", "saveWifiplugSleepTasks......###........json = " + json);
		// The last-used flag is committed before the task itself, each with its own commit.
		saveSleepTaskLastUsed(mac, true);
		AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_sleeptask").edit().putString(mac, json).commit();
	}

	/**
	 * 方法功能：保存插座定时种子。
	 * 
	 * @param mac
	 * @param enjoyTimerTask
	 */
	@Override
	public void saveTimerTask(String mac, IxtetroWifiPlugTimerTaskActivity.TimerTaskResult enjoyTimerTask) {
		// A null timer task is ignored and any earlier entry stays in place; saveConstTemp below
		// has no such check.
		if (enjoyTimerTask != null) {
			String json = com.alibaba.fastjson.JSONObject.toJSONString(enjoyTimerTask);
			Logger.error(TAG, "saveWifiplugTimerTasks......###........json = " + json);
			Logger.error("wifiplug", "saveWifiplugTimerTasks......###........json = " + json);
			AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_timertask").edit().putString(mac, json).commit();
		}

	}

	/**
	 * 方法功能：保存插座恒温配置信息到文件。
	 * 
	 * @param mac
	 * @param task
	 */
	@Override
	public void saveConstTemp(String mac, WifiPlugTempActivity.ConstTempResult task) {
		String json = com.alibaba.fastjson.JSONObject.toJSONString(task);
		Logger.error(TAG, "saveWifiPlugs......###........json = " + json);
		AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_consttemp").edit().putString(mac, json).commit();
	}

	@Override
	public final void saveWifiInfo(String mac, String info) {

		// Both MAC and info must be non-null and non-empty, or nothing is written. These entries
		// sit in the same preferences file as the plug list, keyed by MAC beside
		// var_cached_wifi_plug.
		if (mac != null && !mac.equals("")) {

			if (info != null && !info.equals("")) {

				AppPreferences.getInstance().getPreferences("sharedpref_wifi_info").edit().putString(mac, info).commit();
			}
		}
	}

	@Override
	public final void saveWifiInfoInBackground(String mac, String info, WifiPlugSaveTask updateTask) {

		// Returns immediately; the runnable receives this operator with the arguments and runs on
		// the pool.
		runInBackground(new WifiInfoSaveRunnable(this, mac, info, updateTask));
	}

	@Override
	public final void saveWifiPlugWithCallback(WifiPlug plug, WifiPlugSaveTask callback) {

		// Builds the same runnable as saveWifiPlugWithListener; the two differ only in parameter
		// name.
		runInBackground(new WifiPlugSaveRunnable(this, plug, callback));
	}

	/**
	 * 方法功能：保存wifi插座列表到配置文件。
	 * 
	 * @param plug
	 */
	@Override
	public final synchronized void saveWifiPlug(WifiPlug plug) {
		// A null plug only logs a warning. The method is synchronized on the instance, so
		// concurrent background saves run this read, merge and write one at a time.
		if (plug == null) {
			Logger.warn(WifiPlugOperator.TAG, "saveWifiPlugs.....@@@@@.......plug = null ");
			return;
		}
		List<WifiPlug> exists = getWifiPlugs();
		if (exists == null) {
			exists = new ArrayList<WifiPlug>();
		}
		// contains calls plug.equals on each stored entry, so a stored plug with a matching token
		// counts as the same plug even if its MAC has changed.
		if (exists.contains(plug)) {
			Iterator<WifiPlug> iterator = exists.iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				WifiPlug exist = iterator.next();
				if (exist != null && exist.equals(plug)) {
					// Merge rule: a stored field is replaced only by a non-null incoming value, so
					// a partial plug never erases data. Fields not listed here, such as state,
					// power or token, keep their stored values.
					exist.setIp(plug.getIp() != null ? plug.getIp() : exist.getIp());
					exist.setMac(plug.getMac() != null ? plug.getMac() : exist.getMac());
					exist.setName(plug.getName() != null ? plug.getName() : exist.getName());
					exist.setSn(plug.getSn() != null ? plug.getSn() : exist.getSn());
					exist.setVersion(plug.getVersion() != null ? plug.getVersion() : exist.getVersion());
					exist.setRemote_id(plug.getRemote_id() != null ? plug.getRemote_id() : exist.getRemote_id());
					// Group 0 means unset: with a stored group of 3, an incoming 0 keeps 3, while
					// an incoming 5 gives 5.
					exist.setGroup(plug.getGroup() != 0 ? plug.getGroup() : exist.getGroup());
					// Upload only moves from false to true; an incoming false never clears a
					// stored true.
					exist.setUpload(plug.isUpload() ? plug.isUpload() : exist.isUpload());

					String wifiSSid = exist.getWifissid();
					if (plug.getWifissid() != null && !plug.getWifissid().trim().equals("")) {
						wifiSSid = plug.getWifissid();
					}
					exist.setWifissid(wifiSSid);
					exist.setWifipassword(plug.getWifipassword() != null ? plug.getWifipassword() : exist.getWifipassword());
					Logger.warn(WifiPlugOperator.TAG, "saveWifiPlugs......###........替换老数据 ");
					// Only the first matching stored plug is merged.
					break;
				}
			} while (true);
		} else {
			Logger.info(WifiPlugOperator.TAG, "saveWifiPlugs......###........直接添加 ");
			// A new plug without a name gets the app's default plug name string before it is
			// appended.
			if (plug.getName() == null) {
				plug.setName(context.getResources().getString(R.string.ixtetro_wifiplug));
			}
			exists.add(plug);
		}
		// The whole list is rewritten, so the stored JSON holds every plug, whether merged or
		// newly added.
		String json = com.alibaba.fastjson.JSONObject.toJSONString(exists);
		// the json holds wifi passwords and tokens, so only its length is logged
		Logger.error(WifiPlugOperator.TAG, "saveWifiPlugs......###........json length = " + json.length());
		Logger.error("wifiplug", "saveWifiPlugs......###........json length = " + json.length());
		AppPreferences.getInstance().getPreferences("sharedpref_wifi_info").edit().putString("var_cached_wifi_plug", json).commit();
	}

	@Override
	public final void saveWifiPlugWithListener(WifiPlug plug, WifiPlugSaveTask listener) {
		runInBackground(new WifiPlugSaveRunnable(this, plug, listener));

	}

	/**
	 * 判断本地是否有缓存的wifi插座信息。
	 * 
	 * @return
	 */
	@Override
	public final boolean hasCachedWifiPlugs() {

		SharedPreferences sp = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
		String json = sp.getString("var_cached_wifi_plug", null);

		// Any non-blank string counts, including the empty array that deleteWifiPlug leaves after
		// the last plug goes, so true here does not guarantee that getWifiPlugs returns any plugs.
		if (json == null || json.trim().equals("")) {

			return false;

		} else {

			return true;
		}

	}

	@Override
	public final SleepTaskResult getSleepTaskHot(String mac) {
		SleepTaskResult sleepTaskResult = null;
		// Reads the separate hot store written by saveSleepTaskHot; returns null when the entry is
		// absent or blank.
		SharedPreferences sp = AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_sleeptask_hot");
		String json = sp.getString(mac, null);
		if (json == null || json.trim().equals("")) {

		} else {

			Log.e("wifiplug", "getWifiplugSleepTasksHot--------------" + json);
			sleepTaskResult = com.alibaba.fastjson.JSONObject.parseObject(json, SleepTaskResult.class);

		}
		return sleepTaskResult;
	}

	@Override
	public final List<WifiPlug> getWifiPlugs() {
		// Returns null, not an empty list, when nothing is stored. Each call parses a fresh list,
		// so changes to the returned plugs are kept only after they are passed back to a save.
		List<WifiPlug> plugs = null;
		SharedPreferences sp = AppPreferences.getInstance().getPreferences("sharedpref_wifi_info");
		String json = sp.getString("var_cached_wifi_plug", null);

		if (json == null || json.trim().equals("")) {

		} else {
			// the json holds wifi passwords and tokens, so only its length is logged
			Logger.debug(WifiPlugOperator.TAG, "getConfigratedWifiPlugs..######.....json length = " + json.length());
			Logger.debug("wifiplug", "getConfigratedWifiPlugs..######.....json length = " + json.length());
			plugs = JSON.parseArray(json, WifiPlug.class);
		}
		return plugs;
	}

	/**
	 * 方法功能：删除wifi插座已经绑定的json数据
	 * 
	 * @param plug
	 */
	@Override
	public final void deleteWifiPlug(WifiPlug plug) {
		if (plug == null) {
			Logger.warn(WifiPlugOperator.TAG, "deleteWifiplug.....@@@@@.......plug = null ");
			return;
		}
		List<WifiPlug> exists = getWifiPlugs();
		// Nothing is written when the list is missing or holds no plug equal to the argument.
		if (exists == null) {
			exists = new ArrayList<WifiPlug>();
		} else if (exists.contains(plug)) {
			for (Iterator<WifiPlug> iterator = exists.iterator(); iterator.hasNext();) {
				WifiPlug wifiPlug = iterator.next();
				if (wifiPlug == null || !wifiPlug.equals(plug)) {
					continue;
				}
				// The list is changed directly while iterating, so the loop breaks at once;
				// advancing the iterator after such a change would throw
				// ConcurrentModificationException.
				exists.remove(wifiPlug);
				Logger.warn(WifiPlugOperator.TAG, "deleteWifiplug 删除插座 ");
				break;
			}

			// Writes the shortened list; once the last plug is removed, this is an empty JSON
			// array rather than a missing key.
			String json = com.alibaba.fastjson.JSONObject.toJSONString(exists);
			// the json holds wifi passwords and tokens, so only its length is logged
			Logger.error(WifiPlugOperator.TAG, "deleteWifiplug......###........json length = " + json.length());
			AppPreferences.getInstance().getPreferences("sharedpref_wifi_info").edit().putString("var_cached_wifi_plug", json).commit();
		}
	}

	/**
	 * 方法功能：保存插座睡眠任务临时配置信息到文件。
	 * 
	 * @param mac
	 * @param task
	 */
	@Override
	public void saveSleepTaskHot(String mac, SleepTaskResult task) {
		String json = com.alibaba.fastjson.JSONObject.toJSONString(task);
		Logger.error(WifiPlugOperator.TAG, "saveWifiplugSleepTasksHot......###........json = " + json);
		Log.e("wifiplug", "saveWifiplugSleepTasksHot" + json);

		// The flag is set to false before the hot task is written.
		saveSleepTaskLastUsed(mac, false);
		AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_sleeptask_hot").edit().putString(mac, json).commit();
	}

	/**
	 * 查询插座睡眠针是临时配置还是正式配置
	 * 
	 * @param mac
	 */

	@Override
	public boolean isSleepTaskLastUsed(String mac) {
		// Defaults to false for a MAC never saved, which is the same answer as when the hot task
		// was saved last.
		return AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_sleeptask_last_used").getBoolean(mac, false);
	}

	/**
	 * 获取定时器参数
	 * 
	 * @param mac
	 */

	@Override
	public TimerTaskResult getTimerTask(String mac) {

		TimerTaskResult timerTaskResult = null;
		SharedPreferences sp = AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_timertask");
		String json = sp.getString(mac, null);
		if (json == null || json.trim().equals("")) {

		} else {
			// Logs the object serialized again rather than the raw stored string.
			timerTaskResult = com.alibaba.fastjson.JSONObject.parseObject(json, TimerTaskResult.class);
			Logger.error("wifiplug", "getWifiplugTimerTasks......###........json = " + com.alibaba.fastjson.JSONObject.toJSONString(timerTaskResult));
		}
		return timerTaskResult;
	}

	/**
	 * 获取恒温参数
	 * 
	 * @param mac
	 */
	@Override
	public ConstTempResult getConstTemp(String mac) {

		SharedPreferences sp = AppPreferences.getInstance().getPreferences("sharedpref_wifi_plug_consttemp");
		String json = sp.getString(mac, null);
		// Returns null when the entry is absent or blank; otherwise it returns a newly parsed
		// object.
		if (json == null || json.trim().equals("")) {

		} else {
			ConstTempResult constTempResult = com.alibaba.fastjson.JSONObject.parseObject(json, ConstTempResult.class);
			return constTempResult;
		}
		return null;
	}

}
