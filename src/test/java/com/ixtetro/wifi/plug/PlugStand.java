package com.ixtetro.wifi.plug;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.view.fragment.WifiDeviceProbeFragment;
import com.elnotra.view.fragment.WifiPlugLoginFragment;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import plugpeer.PlugPeer;

/**
 * The plug's surroundings for tests: the cloud stand-in, the plug cloud's MQTT broker (moquette on
 * the cloud's host, port 1883), the plug stand-in (stubs/plugpeer, CoAP on port 5683, the port the
 * app's CoapRequestSender uses) and the phone's wifi, which joins the networks the app enables and
 * sees the plug's access point, on a phone with an infrared emitter; and a wait that lets the app's worker threads and its main looper
 * run; and another phone, whose app takes a shared plug through the cloud (friendTakes). The app's
 * own state comes only from its screens (setUp).
 */
public final class PlugStand {

    public static final String HOME = "Home";
    public static final String HOME_PASSWORD = "home-pass";
    public static final String PASSWORD = "secret1";

    /**
     * The plug stand-in's address: 127.0.0.1, or the next loopback address when another test run on
     * this machine holds port 5683 there (the app's CoapRequestSender always uses port 5683).
     */
    private static String peer;
    private static PlugPeer plug;
    private static io.moquette.broker.Server broker;
    /** The network enabling that the phone has followed last. */
    private static Pair<Integer, Boolean> followed;

    private PlugStand() {
    }

    /**
     * Cloud and broker up, the plug stand-in with the token and its thermometer's readings (tenths of
     * a degree) switched on, the phone on HOME with the plug's access point in sight.
     */
    public static Context start(String token, int... readings) throws Exception {
        // a fresh phone: an empty store
        com.ixtetro.icontrol.BaseRemoteActivityTest.host();
        String cloud = AppStart.startCloud();
        synchronized (PlugStand.class) {
            if (broker == null) {
                Properties config = new Properties();
                config.setProperty("host", URI.create(cloud).getHost());
                config.setProperty("port", "1883");
                config.setProperty("websocket_port", "disabled");
                config.setProperty("persistence_enabled", "false");
                config.setProperty("allow_anonymous", "true");
                broker = new io.moquette.broker.Server();
                broker.startServer(config);
            }
        }
        anotherPlug(token, readings);
        // a fresh event bus: the screens of earlier tests, never destroyed, stay subscribed to the old one
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        WifiPlugOperatorImpl.getInstance(app);
        WifiPlugOperatorImpl.wifiPlugState = new com.elnotra.entity.WifiPlugState();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        followed = shadowOf(wifi).getLastEnabledNetwork();
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"" + HOME + "\"";
        join(HOME, wifi.addNetwork(home));
        // a phone with its own infrared emitter
        com.elnotra.dev.PhoneEmitter.connect();
        return app;
    }

    /**
     * Another plug, with the token and readings: the plug stand-in, which answers for every token,
     * takes them on at its address, so the plugs before still answer there; or, when it is off
     * (plugOff), at another address than the one before. The phone sees the plug's access point.
     */
    public static synchronized void anotherPlug(String token, int... readings) throws Exception {
        String before = peer;
        if (plug != null) {
            plug.stop();
            plug = PlugPeer.start(5683, before, token, readings);
        }
        for (int i = 1; plug == null; i++) {
            try {
                if (("127.0.0." + i).equals(before)) {
                    continue;
                }
                plug = PlugPeer.start(5683, "127.0.0." + i, token, readings);
                peer = "127.0.0." + i;
            } catch (IllegalStateException taken) {
                if (i == 20) {
                    throw taken;
                }
            }
        }
        ScanResult plugAp = new ScanResult();
        plugAp.SSID = "TianJia_Socket_" + token;
        plugAp.BSSID = PlugPeer.macOf(token);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(plugAp));
    }

    /** Another plug (anotherPlug), set up from the panel's remote menu add button; the panel that then opens. */
    public static Activity addPlug(Activity panel, String token, int... readings) throws Exception {
        anotherPlug(token, readings);
        panel.findViewById(R.id.imgAdd).performClick();
        return configure(plugLogin((FragmentActivity) AppStart.follow(shadowOf(panel).getNextStartedActivity(), 1)));
    }

    /** The plug loses its link: it answers nothing until the next start. */
    public static synchronized void plugOff() throws Exception {
        plug.stop();
        plug = null;
    }

    /** The phone on the wifi network: its connection and the broadcast that tells of it. */
    public static void join(String ssid, int networkId) {
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(networkId);
        shadowOf(wm).setConnectionInfo(info);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(
                WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
    }

    /** The phone joins the network that the app enables, as the host does. */
    static void playHost() {
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        Pair<Integer, Boolean> enabled = shadowOf(wm).getLastEnabledNetwork();
        if (enabled != null && enabled != followed) {
            followed = enabled;
            for (WifiConfiguration network : wm.getConfiguredNetworks()) {
                if (network.networkId == enabled.first) {
                    join(network.SSID.replace("\"", ""), network.networkId);
                }
            }
        }
    }

    /**
     * From the launcher as a new user: the remote guide's add button, the add-device screen's wifi
     * page and the plug's access point found there; the plug's setup screen.
     */
    public static WifiPlugLoginFragment plugLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity guide = AppStart.follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), 2);
        guide.findViewById(R.id.btn_remote_guid_add).performClick();
        return plugLogin((FragmentActivity) AppStart.follow(shadowOf(guide).getNextStartedActivity(), 1));
    }

    /** The add-device screen's wifi page and the plug's access point found there; the plug's setup screen. */
    public static WifiPlugLoginFragment plugLogin(FragmentActivity add) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        add.findViewById(R.id.txt_wifi_control).performClick();
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        WifiDeviceProbeFragment probe = null;
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f instanceof WifiDeviceProbeFragment) {
                probe = (WifiDeviceProbeFragment) f;
            }
        }
        final ListView found = (ListView) probe.getView().findViewById(R.id.list_wifi_devices);
        // below the plugs set up already
        List<WifiPlug> mine = WifiPlugOperatorImpl.getInstance(app).getWifiPlugs();
        final int listed = (mine == null ? 0 : mine.size()) + 1;
        if (!await(() -> found.getChildCount() == listed)) {
            throw new AssertionError("the plug's access point is not listed");
        }
        found.getChildAt(listed - 1).performClick();
        await(() -> true);
        for (Fragment f : probe.getChildFragmentManager().getFragments()) {
            if (f instanceof WifiPlugLoginFragment) {
                return (WifiPlugLoginFragment) f;
            }
        }
        throw new AssertionError("no plug setup");
    }

    /** Registers the account on the register screen that the link (of the plug setup or the login screen) opens. */
    public static void register(View link, Activity host, String email) throws Exception {
        link.performClick();
        final Activity register = AppStart.follow(shadowOf(host).getNextStartedActivity(), 1);
        ((EditText) register.findViewById(R.id.editText_tiqia_register_email)).setText(email);
        ((EditText) register.findViewById(R.id.editText_tiqia_register_nickName)).setText(email.substring(0, email.indexOf('@')));
        ((EditText) register.findViewById(R.id.editText_tiqia_register_password)).setText(PASSWORD);
        register.findViewById(R.id.imgbtn_register_user_select_birthday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        register.findViewById(R.id.btn_tiqia_register).performClick();
        if (!await(() -> register.isFinishing())) {
            throw new AssertionError("not registered");
        }
    }

    /** The user logs out: the panel's user icon, More, the account's page, log out. */
    public static void logOut(Activity panel) throws Exception {
        panel.findViewById(R.id.imgview_user_icon).performClick();
        Activity more = AppStart.follow(shadowOf(panel).getNextStartedActivity(), 1);
        more.findViewById(R.id.linearlayout_more_my_account).performClick();
        Activity user = AppStart.follow(shadowOf(more).getNextStartedActivity(), 1);
        user.findViewById(R.id.rlayout_right_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    /** The user logs in again: the panel's user icon, More, the account's login screen. */
    public static void logInAgain(Activity panel, String email) throws Exception {
        panel.findViewById(R.id.imgview_user_icon).performClick();
        Activity more = AppStart.follow(shadowOf(panel).getNextStartedActivity(), 1);
        more.findViewById(R.id.linearlayout_more_my_account).performClick();
        final Activity login = AppStart.follow(shadowOf(more).getNextStartedActivity(), 1);
        ((EditText) login.findViewById(R.id.editText_tiqia_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.editText_tiqia_login_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_tiqia_login).performClick();
        if (!await(() -> login.isFinishing())) {
            throw new AssertionError("not logged in");
        }
    }

    /** Types the account into the plug setup and logs in. */
    public static void logIn(WifiPlugLoginFragment setup, String email, String password) throws Exception {
        ((EditText) setup.getView().findViewById(R.id.editText_tiqia_login_email)).setText(email);
        ((EditText) setup.getView().findViewById(R.id.editText_tiqia_login_password)).setText(password);
        setup.getView().findViewById(R.id.btn_tiqia_login).performClick();
    }

    /**
     * A new user sets the plug up through the screens (plugLogin, register, log in, the home
     * network's password, configure) and is taken to the plug panel, which is returned.
     */
    public static Activity setUp(String email) throws Exception {
        final WifiPlugLoginFragment setup = plugLogin();
        register(setup.getView().findViewById(R.id.txtview_register), setup.getActivity(), email);
        logIn(setup, email, PASSWORD);
        return configure(setup);
    }

    /** The logged-in user's plug setup: the home network's password, configure; the plug panel that opens. */
    public static Activity configure(final WifiPlugLoginFragment setup) throws Exception {
        final EditText name = (EditText) setup.getView().findViewById(R.id.editText_config_name);
        if (!await(() -> name.isShown() && HOME.equals(name.getText().toString()))) {
            throw new AssertionError("not logged in");
        }
        ((EditText) setup.getView().findViewById(R.id.editText_config_password)).setText(HOME_PASSWORD);
        setup.getView().findViewById(R.id.btn_config).performClick();
        if (!await(() -> shadowOf(setup.getActivity()).peekNextStartedActivity() != null)) {
            throw new AssertionError("the plug is not set up");
        }
        return AppStart.follow(shadowOf(setup.getActivity()).getNextStartedActivity(), 1);
    }

    /** The app started again from its launcher, past its intro: the panel. */
    public static Activity relaunch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity front = AppStart.follow(launch, 1);
        return front.findViewById(R.id.imgview_user_icon) == null ? AppStart.follow(launch, 1) : front;
    }

    /**
     * Another phone: the friend's app takes the shared plug with the code it scanned (the share
     * screen's QR payload), as that app talks to the cloud: the friend's account registered, the
     * code granted, the plug authorised for the friend as a shared user. Returns the friend's token.
     */
    public static String friendTakes(String email, String scanned) throws Exception {
        com.alibaba.fastjson.JSONObject code = com.alibaba.fastjson.JSON.parseObject(scanned);
        String account = new com.alibaba.fastjson.JSONObject().fluentPut("data", new com.alibaba.fastjson.JSONObject()
                .fluentPut("email", email).fluentPut("nickName", email.substring(0, email.indexOf('@'))).fluentPut("password", PASSWORD)).toJSONString();
        String token = com.alibaba.fastjson.JSON.parseObject(post("/user/register", account)).getJSONObject("data").getString("token");
        Object password = plugCloud("grantByCode", new com.alibaba.fastjson.JSONObject()
                .fluentPut("device_token", code.getString("devicetoken")).fluentPut("code", code.getString("code"))).get("data");
        plugCloud("auth", new com.alibaba.fastjson.JSONObject().fluentPut("device_token", code.getString("devicetoken"))
                .fluentPut("user_name", email.substring(0, email.indexOf('@'))).fluentPut("user_token", token).fluentPut("group", 2)
                .fluentPut("wifi_name", code.getString("wifissid")).fluentPut("wifi_pw", password));
        return token;
    }

    /** The plugs that the cloud has authorised for the user, as the user's app loads them. */
    public static Object plugsOf(String userToken) throws Exception {
        return plugCloud("loadAuthedDevices", new com.alibaba.fastjson.JSONObject().fluentPut("user_token", userToken)).get("data");
    }

    /** A request to the plug cloud in the app's plain encoding (Base64 JSON), and its decoded reply. */
    private static com.alibaba.fastjson.JSONObject plugCloud(String op, com.alibaba.fastjson.JSONObject params) throws Exception {
        String reply = post("/smarthome/shtj/airplug/" + op, "params=" + java.net.URLEncoder.encode(
                java.util.Base64.getEncoder().encodeToString(params.toJSONString().getBytes("UTF-8")), "UTF-8"));
        return com.alibaba.fastjson.JSON.parseObject(new String(java.util.Base64.getDecoder().decode(reply.trim()), "UTF-8"));
    }

    private static String post(String path, String body) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(AppStart.startCloud() + path).openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(body.getBytes("UTF-8"));
        try (java.io.InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Where the plug stand-in listens. */
    public static String peer() {
        return peer;
    }

    /** The plug panel's list of plugs. */
    public static ListView plugList(Activity panel) {
        return (ListView) panel.findViewById(R.id.listview_wifiplug);
    }

    /**
     * Waits for the panel's first plug to be online and for every refresh of the plug list that the
     * panel began ("插座列表刷新") to have ended in its redraw ("全部界面刷新"), which shows the plug's
     * state as read then.
     */
    public static void online(Activity panel) throws Exception {
        final ListView list = plugList(panel);
        if (!await(() -> list.getChildCount() > 0 && WifiPlugOperatorImpl.wifiNetwork.getWifiPlugs().get(0).getState() == 1
                && logged("主控面板刷新", "全部界面刷新") >= logged("插座", "插座列表刷新"))) {
            throw new AssertionError("the plug does not answer");
        }
    }

    private static int logged(String tag, String msg) {
        int times = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            times += msg.equals(item.msg) ? 1 : 0;
        }
        return times;
    }

    /** Waits for the panel's first plug to be online and taps its row, as the user does. */
    public static void selectFirstPlug(Activity panel) throws Exception {
        online(panel);
        final ListView list = plugList(panel);
        list.performItemClick(list.getChildAt(0), 0, 0);
    }

    /** Sets the plug up, taps its row, then the row's view, and follows the screen that opens. */
    public static Activity openFromRow(String email, int viewId) throws Exception {
        Activity panel = setUp(email);
        selectFirstPlug(panel);
        final ListView list = plugList(panel);
        list.getChildAt(0).findViewById(viewId).performClick();
        Intent next = shadowOf(panel).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the row opens nothing");
        }
        return AppStart.follow(next, 1);
    }

    /**
     * With no air conditioner yet, the user adds one from the panel row's view (Temp or Sleep):
     * the dialog's add, the brand Acme, the automatic match answered yes, a new scene. Returns the
     * plug screen that then opens.
     */
    public static Activity airConditionerFromRow(final Activity panel, int viewId) throws Exception {
        selectFirstPlug(panel);
        plugList(panel).getChildAt(0).findViewById(viewId).performClick();
        final android.app.Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.negativeButton).performClick();
        Activity brands = AppStart.follow(shadowOf(panel).getNextStartedActivity(), 2);
        ListView list = (ListView) brands.findViewById(R.id.listview_brand_select);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Acme".equals(((com.ixtetro.icontrol.entity.remote.BrandInfo) list.getAdapter().getItem(i)).getBrand_en())) {
                list.performItemClick(null, i, 0);
            }
        }
        Activity match = AppStart.follow(shadowOf(brands).getNextStartedActivity(), 3);
        View testKey = ((android.widget.GridView) match.findViewById(R.id.gridview_auto_match_test_keys)).getChildAt(0);
        testKey.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        testKey.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // the air conditioner answered: yes
        await(() -> ShadowDialog.getLatestDialog() != offer);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        match.findViewById(R.id.btn_match_done).performClick();
        await(() -> shadowOf(match).peekNextStartedActivity() != null);
        Activity scene = AppStart.follow(shadowOf(match).getNextStartedActivity(), 1);
        com.ixtetro.icontrol.BaseRemoteActivityTest.addScene((com.ixtetro.icontrol.AddSceneActivity) scene, "Bedroom");
        if (!await(() -> shadowOf(panel).peekNextStartedActivity() != null)) {
            throw new AssertionError("the air conditioner does not reach the plug");
        }
        return AppStart.follow(shadowOf(panel).getNextStartedActivity(), 1);
    }

    /** Lets the host, worker threads and the main looper run until the condition holds or twenty seconds pass. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            playHost();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
