package com.elnotra.util;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceType;
import com.ixtetro.airadvancedset.AirAdvanceItem;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.icontrol.entity.AdMessage;
import com.ixtetro.icontrol.entity.IxtetroNotice;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.net.AssetsClient;
import com.ixtetro.icontrol.user.UserAssets;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The app's global variables: the signed-in user, the settings of the senior settings page, the
 * notices and ads, the widget remotes, the air-conditioner replay runs and the remotes the user
 * bought. Persistent values live in AppPreferences' main file; load() reads them again after
 * another class wrote the preferences directly.
 */
public final class UserManager {

    private static final String TAG = "VariableManager";

    /**
     * Ads of this type are shown on the welcome screen.
     */
    private static final int WELCOME_AD_TYPE = 2;

    private static UserManager instance;

    private static boolean loaded;
    private static boolean loggedIn;
    private static AccountEntity user;
    private static boolean vibrateEnabled;
    private static boolean repeatVibrateEnabled;
    private static int widgetAlpha;
    private static boolean digitalHeadEnabled;
    private static boolean tutorialDone;
    private static boolean referrerEnabled;
    private static boolean checkUpdateDisabled;
    private static boolean shareScreenshot;
    private static boolean samsungIrEnabled;
    private static String customRemoteStyle;

    /**
     * Values of this run only. The bought remotes are only what the server reported in this run.
     */
    private static List<String> buyedRemoteIds;
    private static boolean tutorialShown;
    private static int launchType;
    private static boolean hasWifiPlug;
    private static UserAssets userAssets;

    public boolean popupAds = true;

    private UserManager() {
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
            // The first use in a process counts one run of the app for the market rating prompt.
            int runTimes = prefs().getInt("variables_app_run_times", 0);
            prefs().edit().putInt("variables_app_run_times", runTimes + 1).commit();
        }
        if (!loaded) {
            load();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return AppPreferences.getInstance().getPreferences();
    }

    /**
     * Reads every persistent value from the preferences again.
     */
    public static synchronized void load() {
        SharedPreferences prefs = prefs();
        loggedIn = prefs.getBoolean("vaiable_is_logged_in", false);
        String userJson = prefs.getString("vaiable_user", null);
        user = userJson == null ? null : JSON.parseObject(userJson, AccountEntity.class);
        vibrateEnabled = prefs.getBoolean("vaiable_vibrate", true);
        repeatVibrateEnabled = prefs.getBoolean("vaiable_repeat_vibrate", false);
        widgetAlpha = prefs.getInt("vaiable_widget_alpha", 100);
        digitalHeadEnabled = prefs.getBoolean("vaiable_digital_head", false);
        tutorialDone = prefs.getBoolean("vaiable_data_traffic_notice_disabled", false);
        referrerEnabled = prefs.getBoolean("vaiable_referrer_enabled", false);
        checkUpdateDisabled = prefs.getBoolean("vaiable_check_update_disabled", false);
        shareScreenshot = prefs.getBoolean("vaiable_share_screenshot", false);
        samsungIrEnabled = prefs.getBoolean("vaiable_samsung_ir_enabled", true);
        customRemoteStyle = prefs.getString("vaiable_custom_remote_style", null);
        loaded = true;
    }

    // ---- the signed-in user ----

    public static boolean isLoggedIn() {
        getInstance();
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        UserManager.loggedIn = loggedIn;
        prefs().edit().putBoolean("vaiable_is_logged_in", loggedIn).commit();
        if (!loggedIn) {
            userAssets = null;
            buyedRemoteIds = null;
        }
    }

    public AccountEntity getUser() {
        return user;
    }

    public void setUser(AccountEntity user) {
        UserManager.user = user;
        if (user == null) {
            prefs().edit().remove("vaiable_user").commit();
        } else {
            prefs().edit().putString("vaiable_user", JSON.toJSONString(user)).commit();
        }
    }

    /**
     * Returns the last loaded coins of the user, or null, and asks the server for the current
     * ones; the listener gets them.
     */
    public UserAssets getUserAssets(final UserAssetsListener listener) {
        if (user != null && user.getId() != null) {
            AssetsClient.getInstance(IControlApplication.getAppContext()).loadUserAssets(user.getId(), new UserAssetsListener() {
                @Override
                public void onUserAssetsLoaded(UserAssets assets) {
                    if (assets != null) {
                        userAssets = assets;
                    }
                    listener.onUserAssetsLoaded(assets);
                }
            });
        }
        return userAssets;
    }

    /**
     * A coin transfer succeeded, so the loaded coins are out of date.
     */
    public void handleResultOk() {
        userAssets = null;
    }

    /**
     * Returns the ids of the remotes the user bought as last loaded, or null, and asks the server
     * for the current ones; the listener gets them.
     */
    public List<String> getBuyedRemoteIds(final BuyedRemoteIdsListener listener) {
        if (loggedIn && user != null && user.getId() != null) {
            AssetsClient.getInstance(IControlApplication.getAppContext()).loadBuyedRemoteIds(user.getId(), new BuyedRemoteIdsListener() {
                @Override
                public void onBuyedRemoteIdsLoaded(List<String> ids) {
                    if (ids != null) {
                        buyedRemoteIds = ids;
                    }
                    listener.onBuyedRemoteIdsLoaded(ids);
                }
            });
        }
        return buyedRemoteIds;
    }

    /**
     * The full remote may be downloaded only by a signed-in user who wrote it or bought it.
     */
    public boolean isRemoteAllowed(Remote remote) {
        if (!loggedIn || user == null || user.getId() == null || remote == null || remote.getId() == null) {
            return false;
        }
        if (user.getId().equals(remote.getAuthor_id())) {
            return true;
        }
        return buyedRemoteIds != null && buyedRemoteIds.contains(remote.getId());
    }

    // ---- settings ----

    public static boolean isVibrateEnabled() {
        getInstance();
        return vibrateEnabled;
    }

    public static void setVibrateEnabled(boolean enabled) {
        vibrateEnabled = enabled;
        prefs().edit().putBoolean("vaiable_vibrate", enabled).commit();
    }

    public static boolean isRepeatVibrateEnabled() {
        getInstance();
        return repeatVibrateEnabled;
    }

    public static void setRepeatVibrateEnabled(boolean enabled) {
        repeatVibrateEnabled = enabled;
        prefs().edit().putBoolean("vaiable_repeat_vibrate", enabled).commit();
    }

    /**
     * The widget's opacity in percent.
     */
    public static int getWidgetAlpha() {
        getInstance();
        return widgetAlpha;
    }

    public static void setWidgetAlpha(int alpha) {
        widgetAlpha = alpha;
        prefs().edit().putInt("vaiable_widget_alpha", alpha).commit();
    }

    public static boolean isDigitalHeadEnabled() {
        getInstance();
        return digitalHeadEnabled;
    }

    public static void setDigitalHeadEnabled(boolean enabled) {
        digitalHeadEnabled = enabled;
        prefs().edit().putBoolean("vaiable_digital_head", enabled).commit();
    }

    public boolean isEpgEnabled() {
        return prefs().getBoolean("vaiable_epg_enabled", true);
    }

    public void setEpgEnabled(boolean enabled) {
        prefs().edit().putBoolean("vaiable_epg_enabled", enabled).commit();
    }

    /**
     * The orientation the user chose on the More page, an ActivityInfo.SCREEN_ORIENTATION_* value.
     */
    public static int getUiOrientation() {
        return prefs().getInt("vaiable_ui_orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static String getDevicePath(DeviceType type) {
        return AppPreferences.getInstance().getDevPathPrefs().getString(type.toString(), null);
    }

    /**
     * The coins part of the user page is on where the app's online parameter assets_enabled, fetched
     * at start (MobclickAgent.updateOnlineConfig), says so.
     */
    public static boolean isAssetsEnabled() {
        return "true".equals(MobclickAgent.getConfigParams(IControlApplication.getAppContext(), "assets_enabled"));
    }

    public static boolean isReferrerEnabled() {
        getInstance();
        return referrerEnabled;
    }

    public static boolean isCheckUpdateDisabled() {
        getInstance();
        return checkUpdateDisabled;
    }

    public static boolean isShareScreenshot() {
        getInstance();
        return shareScreenshot;
    }

    public static boolean isSamsungIrEnabled() {
        getInstance();
        return samsungIrEnabled;
    }

    public static String getCustomRemoteStyle() {
        getInstance();
        return customRemoteStyle;
    }

    public static boolean isOnline() {
        return NetworkUtil.isNetworkAvailable();
    }

    // ---- start and launch ----

    /**
     * True while the intro pages were never shown; the first call marks them shown.
     */
    public static boolean shouldShowNavigation() {
        if (prefs().getBoolean("vaiable_navigation_shown", false)) {
            return false;
        }
        prefs().edit().putBoolean("vaiable_navigation_shown", true).commit();
        return true;
    }

    public static boolean needRemoteGuide() {
        return prefs().getBoolean("vaiable_remotes_cleared", true);
    }

    public static void setRemotesCleared(boolean cleared) {
        prefs().edit().putBoolean("vaiable_remotes_cleared", cleared).commit();
    }

    /**
     * A set-top box remote in the current scene means a TV provider was chosen.
     */
    public static boolean isStbProviderSelected() {
        RemoteInfo scene = SceneManager.getInstance().getCurrentScene();
        if (scene == null || scene.getRemotes() == null) {
            return false;
        }
        for (Remote remote : scene.getRemotes()) {
            if (remote.getMachine() != null && remote.getMachine().getMachineType() == RemoteType.STB) {
                return true;
            }
        }
        return false;
    }

    /**
     * The launch type of the intent extra intent_bundle_key_lounch_type; 1 means a remote is
     * matched for the TV's room and pushed to it.
     */
    public int getLaunchType() {
        return launchType;
    }

    public void setLaunchType(int type) {
        launchType = type;
    }

    public static void setHasWifiPlug(boolean has) {
        hasWifiPlug = has;
    }

    // ---- data traffic notice ----

    /**
     * True once the user ticked "never notice again" on the data traffic notice.
     */
    public static boolean isTutorialDone() {
        getInstance();
        return tutorialDone;
    }

    public void disableDataTrafficNotice() {
        tutorialDone = true;
        prefs().edit().putBoolean("vaiable_data_traffic_notice_disabled", true).commit();
    }

    /**
     * True once the notice was shown in this run.
     */
    public boolean isTutorialShown() {
        return tutorialShown;
    }

    public void setTutorialShown() {
        tutorialShown = true;
    }

    /**
     * The time the market rating prompt was last answered; 1111111111 means never again.
     */
    public void setMarketPromptTime(Date date) {
        prefs().edit().putLong("variables_last_show_market_time", date.getTime()).commit();
    }

    // ---- notices and ads ----

    public static IxtetroNotice getIxtetroNotice() {
        String json = prefs().getString("vaiable_cached_ixtetro_notice", null);
        return json == null ? null : JSON.parseObject(json, IxtetroNotice.class);
    }

    /**
     * A notice shows until the user opened it or its end time passed.
     */
    public boolean shouldShowNotice(IxtetroNotice notice) {
        return notice != null && !notice.isVisited()
                && (notice.getEnd_time() == null || notice.getEnd_time().after(new Date()));
    }

    /**
     * The cached ads of the given type, or null when none were loaded.
     */
    public static List<AdMessage> getAdMessages(int type) {
        String json = prefs().getString("vaiable_ad_messages_" + type, null);
        return json == null ? null : new ArrayList<AdMessage>(JSON.parseArray(json, AdMessage.class));
    }

    public static void setAdMessages(int type, List<AdMessage> messages) {
        prefs().edit().putString("vaiable_ad_messages_" + type, JSON.toJSONString(messages)).commit();
    }

    public AdMessage getWelcomeAdMessage() {
        List<AdMessage> messages = getAdMessages(WELCOME_AD_TYPE);
        if (messages == null) {
            return null;
        }
        List<String> closedIds = getClosedAdIds();
        for (AdMessage message : messages) {
            if (message != null && !closedIds.contains(message.getId())) {
                return message;
            }
        }
        return null;
    }

    public static List<String> getClosedAdIds() {
        String json = prefs().getString("vaiable_closed_ad_ids", null);
        return json == null ? new ArrayList<String>() : new ArrayList<String>(JSON.parseArray(json, String.class));
    }

    public static void addClosedAdId(String id) {
        List<String> ids = getClosedAdIds();
        if (!ids.contains(id)) {
            ids.add(id);
            prefs().edit().putString("vaiable_closed_ad_ids", JSON.toJSONString(ids)).commit();
        }
    }

    // ---- widget remotes ----

    public List<String> getWidgetRemoteIds() {
        String json = prefs().getString("vaiable_widget_remote_ids", null);
        return json == null ? new ArrayList<String>() : new ArrayList<String>(JSON.parseArray(json, String.class));
    }

    public void addToWidget(String remoteId) {
        List<String> ids = getWidgetRemoteIds();
        if (!ids.contains(remoteId)) {
            ids.add(remoteId);
            prefs().edit().putString("vaiable_widget_remote_ids", JSON.toJSONString(ids)).commit();
        }
    }

    public void removeFromWidget(String remoteId) {
        List<String> ids = getWidgetRemoteIds();
        if (ids.remove(remoteId)) {
            prefs().edit().putString("vaiable_widget_remote_ids", JSON.toJSONString(ids)).commit();
        }
    }

    /**
     * Forgets what is kept for a deleted remote: its widget entry and its replay run.
     */
    public void removeRemoteData(String remoteId) {
        Logger.debug(TAG, "removeRemoteData.........remoteId = " + remoteId);
        removeFromWidget(remoteId);
        prefs().edit()
                .remove("vaiable_air_advance_count_" + remoteId)
                .remove("vaiable_air_advance_remaining_" + remoteId)
                .remove("vaiable_air_advance_index_" + remoteId)
                .remove("vaiable_air_advance_interval_" + remoteId)
                .remove("vaiable_air_advance_list_" + remoteId)
                .remove("vaiable_air_advance_running_" + remoteId)
                .commit();
    }

    // ---- air-conditioner replay runs, keyed by the id the run belongs to ----

    /**
     * Rounds of the list to send.
     */
    public static int getCount(String id) {
        return prefs().getInt("vaiable_air_advance_count_" + id, 0);
    }

    public static void setCount(String id, int count) {
        prefs().edit().putInt("vaiable_air_advance_count_" + id, count).commit();
    }

    public static int getRemainingCount(String id) {
        return prefs().getInt("vaiable_air_advance_remaining_" + id, 0);
    }

    public static void setRemainingCount(String id, int count) {
        prefs().edit().putInt("vaiable_air_advance_remaining_" + id, count).commit();
    }

    /**
     * Index of the next item to send; the list's size after the last item of a round.
     */
    public static int getSendIndex(String id) {
        return prefs().getInt("vaiable_air_advance_index_" + id, 0);
    }

    public static void setSendIndex(String id, int index) {
        prefs().edit().putInt("vaiable_air_advance_index_" + id, index).commit();
    }

    /**
     * Milliseconds between two sends.
     */
    public static long getInterval(String id) {
        return prefs().getLong("vaiable_air_advance_interval_" + id, 0L);
    }

    public static void setInterval(String id, long interval) {
        prefs().edit().putLong("vaiable_air_advance_interval_" + id, interval).commit();
    }

    public static List<AirAdvanceItem> getSendList(String id) {
        String json = prefs().getString("vaiable_air_advance_list_" + id, null);
        return json == null ? null : JSON.parseArray(json, AirAdvanceItem.class);
    }

    public static void setSendList(String id, List<AirAdvanceItem> list) {
        if (list == null) {
            prefs().edit().remove("vaiable_air_advance_list_" + id).commit();
        } else {
            prefs().edit().putString("vaiable_air_advance_list_" + id, JSON.toJSONString(list)).commit();
        }
    }

    public static boolean isRunning(String id) {
        return prefs().getBoolean("vaiable_air_advance_running_" + id, false);
    }

    public static void setRunning(String id, boolean running) {
        prefs().edit().putBoolean("vaiable_air_advance_running_" + id, running).commit();
    }
}
