package com.elnotra.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.Sensitivity;
import com.elnotra.entity.Vendor;
import com.elnotra.ott.OttClient;
import com.elnotra.ott.StbManagerService;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The application: holds the app context, the current scene/remote/page/category and OTT box, the
 * app-wide settings and the open activities, and loads devices, preferences, user and scenes at
 * start.
 */
public class IControlApplication extends Application {

	private static final String TAG = "IControlApplication";

	/** Broadcast sent when the user leaves the app from the guide screen. */
	private static final String ACTION_EXIT = "com.elnotra.broadcast.exit";

	/** The partner build this app is made for. */
	public static Vendor appBrand = Vendor.IXTETRO;
	/** Whether the wifi plug row is offered in the remote menu. */
	public static boolean wifiPlugEnabled = true;
	/** Set to have the plug list refreshed at once instead of after the usual delay. */
	public static boolean refreshPlugsImmediately = false;
	/** Layout width the key layouts are designed for, from ScreenUtils at start. */
	public static int standardWidth;

	/** Activities closed when the exit broadcast arrives. */
	public static final List<Activity> activityList = new ArrayList<Activity>();
	/** Activities opened for adding a remote to a wifi plug, closed after a match. */
	public static final List<Activity> plugActivities = new ArrayList<Activity>();

	private static IControlApplication instance;
	private static Context appContext;

	private static String currentSceneId;
	private static String currentRemoteId;
	private static int currentPage;
	/** 0 an infrared remote, 1 an OTT box, 2 a wifi plug. */
	private static int currentRemoteCategory;
	private static int currentRemoteType;
	private static OttClient ottClient;
	private static boolean standardMode;

	private int msgId;
	private int startedActivities;
	private ChannelConfig roomConfig;
	private ChannelConfig editingRoomConfig;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first: class initialisers (DeviceManager, loaders) read it.
		instance = this;
		appContext = getApplicationContext();
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
				startedActivities++;
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
				startedActivities--;
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Logger.info(TAG, "exit......finishing " + activityList.size() + " activities");
				finishActivities(activityList);
			}
		}, new IntentFilter(ACTION_EXIT));
		initialize();
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static IControlApplication getInstance() {
		return instance;
	}

	/**
	 * Loads what the screens need: the infrared devices, the preferences, user and saved
	 * selection, and the scenes.
	 */
	public void initialize() {
		loadIrConfig();
		prepareDataLoading();
		loadScenes();
	}

	/**
	 * Loads the user and the selection saved by persistSelection.
	 */
	public static void prepareDataLoading() {
		UserManager.load();
		SharedPreferences prefs = getPreferences();
		currentSceneId = prefs.getString("vaiable_current_scene_id", null);
		currentRemoteId = prefs.getString("vaiable_current_remote_id", null);
		currentRemoteCategory = prefs.getInt("vaiable_current_remote_category", 0);
		currentPage = prefs.getInt("vaiable_current_page", 0);
	}

	/**
	 * Starts the infrared device layer (emitter detection and its receiver) unless it runs.
	 */
	public void loadIrConfig() {
		DeviceManager deviceManager = DeviceManager.getInstance();
		if (!deviceManager.isInitialized()) {
			deviceManager.initDevManager();
		}
	}

	public static void loadScenes() {
		SceneManager.getInstance().reload();
	}

	/**
	 * Tells the remote menu that scenes, remotes or boxes changed, so it rebuilds its list.
	 */
	public static void notifyDataChanged() {
		Event event = new Event();
		event.setId(0);
		EventBus.getDefault().post(event);
	}

	/**
	 * Saves the current scene, remote, category and page for the next start.
	 */
	public static void persistSelection() {
		getPreferences().edit()
				.putString("vaiable_current_scene_id", currentSceneId)
				.putString("vaiable_current_remote_id", currentRemoteId)
				.putInt("vaiable_current_remote_category", currentRemoteCategory)
				.putInt("vaiable_current_page", currentPage)
				.commit();
	}

	public void stopServices() {
		stopService(new Intent(this, StbManagerService.class));
	}

	/**
	 * Called on exit: closes the devices and the OTT box.
	 */
	public void releaseResources() {
		DeviceManager.getInstance().release();
		ottClient = null;
		plugActivities.clear();
		activityList.clear();
	}

	public static String getCurrentSceneId() {
		return currentSceneId;
	}

	public static void setCurrentSceneId(String sceneId) {
		currentSceneId = sceneId;
	}

	public static String getCurrentRemoteId() {
		return currentRemoteId;
	}

	public static void setCurrentRemoteId(String remoteId) {
		currentRemoteId = remoteId;
	}

	public static void setCurrentPage(int page) {
		currentPage = page;
	}

	public static int getCurrentRemoteCategory() {
		return currentRemoteCategory;
	}

	public static void setCurrentRemoteCategory(int category) {
		currentRemoteCategory = category;
	}

	public static void setCurrentRemoteType(int type) {
		currentRemoteType = type;
		Logger.debug(TAG, "setCurrentRemoteType......" + currentRemoteType);
	}

	public static OttClient getOttClient() {
		return ottClient;
	}

	public static void setOttClient(OttClient client) {
		ottClient = client;
	}

	/**
	 * Cleared once a standard (Bluetooth) remote is connected.
	 */
	public static void setStandardMode(boolean enabled) {
		standardMode = enabled;
		Logger.debug(TAG, "setStandardMode......" + standardMode);
	}

	/**
	 * Message ids of the commands sent to the emitter; a reply carries the same id.
	 */
	public synchronized int getMsgId() {
		msgId++;
		if (msgId <= 0) {
			msgId = 1;
		}
		return msgId;
	}

	public boolean isForeground() {
		return startedActivities > 0;
	}

	/** The version code sent with uploads and suggestions. */
	public int getAppVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getStoragePath() {
		File dir = appContext.getExternalFilesDir(null);
		return dir == null ? null : dir.getAbsolutePath();
	}

	/**
	 * The in-app downloader needs storage to write to; without it the download page is opened.
	 */
	public static boolean canDownloadDirectly() {
		return getStoragePath() != null;
	}

	public static int getMaxVolume() {
		return getPreferences().getInt("vaiable_zaza_max_volume", 100);
	}

	public Sensitivity getZazaSensitivity() {
		return Sensitivity.fromValue(getPreferences().getInt("vaiable_zaza_sensivity", Sensitivity.HIGHEST.value()));
	}

	public AudioChannel getAudioChannel() {
		return AudioChannel.valueOf(getPreferences().getString("vaiable_zaza_audio_channel", AudioChannel.RIGHT.name()));
	}

	public boolean isMenuOkEnabled() {
		return getPreferences().getBoolean("vaiable_menu_ok_enabled", false);
	}

	/** Milliseconds between the repeats of a held key. */
	public long getSendingInterval() {
		return getPreferences().getLong("vaiable_sending_interval", 300);
	}

	public static boolean isAutoSelectDevice() {
		return getPreferences().getBoolean("vaiable_auto_select_device", true);
	}

	public static void setAutoSelectDevice(boolean enabled) {
		getPreferences().edit().putBoolean("vaiable_auto_select_device", enabled).commit();
	}

	public static void setCheckDevicesEnabled(boolean enabled) {
		getPreferences().edit().putBoolean("vaiable_check_devices_enabled", enabled).commit();
	}

	/** Whether the notice before learning on an HTC emitter is still shown. */
	public static boolean isShowHtcDiyNotice() {
		return getPreferences().getBoolean("vaiable_show_htc_diy_notice", true);
	}

	public static void setShowHtcDiyNotice(boolean show) {
		getPreferences().edit().putBoolean("vaiable_show_htc_diy_notice", show).commit();
	}

	/** The notice on deleting downloaded remotes is shown once. */
	public static boolean isShowDownloadNotice() {
		return getPreferences().getBoolean("vaiable_show_download_notice", true);
	}

	public static void clearShowDownloadNotice() {
		getPreferences().edit().putBoolean("vaiable_show_download_notice", false).commit();
	}

	/** The e-mail last used to log in to the plug cloud. */
	public String getUserEmail() {
		return getPreferences().getString("vaiable_user_email", null);
	}

	public void setUserEmail(String email) {
		getPreferences().edit().putString("vaiable_user_email", email).commit();
	}

	public ChannelConfig getRoomConfig() {
		return roomConfig;
	}

	public void setRoomConfig(ChannelConfig config) {
		roomConfig = config;
	}

	/** The TV remote that the room configuration uses for the programme guide. */
	public String getEpgRemoteId() {
		return roomConfig == null ? null : roomConfig.getRemote_id();
	}

	/**
	 * Re-reads the room configurations after one was deleted: the current one is dropped when it
	 * no longer exists.
	 */
	public void reloadRoomConfigs() {
		if (roomConfig == null) {
			return;
		}
		ChannelConfig current = null;
		List<ChannelConfig> configs = DataManager.getInstance().getLocalChannelConfigs();
		if (configs != null) {
			for (ChannelConfig config : configs) {
				if (config != null && config.getConfig_name() != null && config.getConfig_name().equals(roomConfig.getConfig_name())) {
					current = config;
				}
			}
		}
		roomConfig = current;
	}

	/** The room configuration being edited; a remote matched meanwhile is put into it. */
	public ChannelConfig getEditingRoomConfig() {
		return editingRoomConfig;
	}

	public void setEditingRoomConfig(ChannelConfig config) {
		editingRoomConfig = config;
	}

	/**
	 * Keeps a serial number entered while offline, under the remote's id.
	 */
	public static void saveSerialnumber(String remoteId, String serialnumber) {
		getPreferences().edit().putString("vaiable_pending_serialnumber_" + remoteId, serialnumber).commit();
	}

	public static Bitmap getDashBackBitmap(RemoteStyle style) {
		return BitmapHelper.loadCachedBitmap(style == RemoteStyle.black ? R.drawable.dash_board_bg_black : R.drawable.dash_board_bg, appContext);
	}

	/**
	 * The dial over the dashboard, scaled to width x height; dimmed while touches are off.
	 */
	public static Bitmap getDashForeBitmap(boolean touchEnabled, int width, int height, RemoteStyle style) {
		int resId;
		if (style == RemoteStyle.black) {
			resId = touchEnabled ? R.drawable.dash_board_fore_black : R.drawable.dash_board_fore_disabled_black;
		} else {
			resId = touchEnabled ? R.drawable.dash_board_fore : R.drawable.dash_board_fore_disabled;
		}
		return Bitmap.createScaledBitmap(BitmapHelper.loadCachedBitmap(resId, appContext), width, height, true);
	}

	public static Bitmap getFanBackground(RemoteStyle style) {
		return BitmapHelper.loadCachedBitmap(style == RemoteStyle.black ? R.drawable.fan_board_bg_black : R.drawable.fan_board_bg, appContext);
	}

	public static Bitmap getFanForeground() {
		return BitmapHelper.loadCachedBitmap(R.drawable.fan_board_fore, appContext);
	}

	public static Bitmap getFanLeaf() {
		return BitmapHelper.loadCachedBitmap(R.drawable.fan_board_leaf, appContext);
	}

	public static void registerActivity(Activity activity) {
		activityList.add(activity);
	}

	public static void unregisterActivity(Activity activity) {
		activityList.remove(activity);
	}

	public static void finishPlugActivities() {
		finishActivities(plugActivities);
	}

	private static void finishActivities(List<Activity> activities) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}

	private static SharedPreferences getPreferences() {
		return AppPreferences.getInstance().getPreferences();
	}
}
