package com.ixtetro.wifi.plug;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.elnotra.app.AppStart;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.RemoteActivityMenuFragment;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The plug's surroundings for tests: the cloud stand-in, the plug stand-in (stubs/plugpeer, CoAP on
 * 127.0.0.1:5683, the port the app's CoapRequestSender uses), the phone on the home wifi, a signed-in
 * user and a plug in the app's plug list; and a wait that lets the app's worker threads and its main
 * looper run.
 */
public final class PlugStand {

    public static final String HOME = "Home";

    /**
     * The plug stand-in's address: 127.0.0.1, or the next loopback address when another test run on
     * this machine holds port 5683 there (the app's CoapRequestSender always uses port 5683).
     */
    private static String peer;

    private PlugStand() {
    }

    /** Cloud and plug stand-ins up, the phone on HOME, `user` signed in, the app's plug list empty. */
    public static Context start(String user) throws Exception {
        AppStart.startCloud();
        synchronized (PlugStand.class) {
            for (int i = 1; peer == null; i++) {
                try {
                    plugpeer.PlugPeer.main(new String[]{"5683", "127.0.0." + i});
                    peer = "127.0.0." + i;
                } catch (IllegalStateException taken) {
                    if (i == 20) {
                        throw taken;
                    }
                }
            }
        }
        // a fresh event bus: the screens of earlier tests, never destroyed, stay subscribed to the old one
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        onWifi(HOME);
        signIn(user);
        WifiPlugOperatorImpl.getInstance(app);
        WifiPlugOperatorImpl.wifiPlugState = new com.elnotra.entity.WifiPlugState();
        com.elnotra.util.AppPreferences.getInstance().getPreferences("sharedpref_wifi_info").edit().clear().commit();
        UserManager.shouldShowNavigation();
        return app;
    }

    public static void onWifi(String ssid) {
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wm).setConnectionInfo(info);
    }

    public static void signIn(String token) {
        AccountEntity user = new AccountEntity();
        user.setToken(token);
        user.setNickName(token);
        UserManager.getInstance().setUser(user);
        UserManager.getInstance().setLoggedIn(true);
    }

    /** Where the plug stand-in listens. */
    public static String peer() {
        return peer;
    }

    /** A plug of the home wifi served by the plug stand-in, put in the app's plug list. */
    public static WifiPlug cachePlug(String token, int group) {
        WifiPlug plug = new WifiPlug();
        plug.setToken(token);
        plug.setIp(peer);
        plug.setWifissid(HOME);
        plug.setGroup(group);
        plug.setWifipassword("home-pass");
        WifiPlugOperatorImpl.getInstance(RuntimeEnvironment.getApplication()).saveWifiPlug(plug);
        return plug;
    }

    /** A plug of the home wifi with an air conditioner remote of the scene attached, as the panel's remote pick leaves it. */
    public static WifiPlug plugWithAirRemote(String user, String token) throws Exception {
        com.ixtetro.icontrol.BaseRemoteActivityTest.prepare();
        com.ixtetro.icontrol.entity.remote.Remote air = com.ixtetro.icontrol.BaseRemoteActivityTest.shown(
                com.ixtetro.icontrol.BaseRemoteActivityTest.firstRemote("Acme AC"));
        start(user);
        WifiPlug plug = cachePlug(token, 1);
        plug.setRemote_id(air.getId());
        WifiPlugOperatorImpl.getInstance(RuntimeEnvironment.getApplication()).saveWifiPlug(plug);
        return plug;
    }

    /** Starts the app from its launcher with the plug panel chosen, as a user with cached plugs finds it. */
    public static Activity openPanel() {
        Context app = RuntimeEnvironment.getApplication();
        RemoteActivityMenuFragment.saveWifiPlugShowing(true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return AppStart.follow(launch, 2);
    }

    /** Opens the panel, waits for the plug to answer, taps the view of its row and follows the screen it opens. */
    public static Activity openFromRow(int viewId) throws Exception {
        Activity panel = openPanel();
        final android.widget.ListView list = (android.widget.ListView) panel.findViewById(com.assistant.icontrol.R.id.listview_wifiplug);
        if (!await(() -> list.getChildCount() > 0 && WifiPlugOperatorImpl.wifiNetwork.getWifiPlugs().get(0).getState() == 1
                && WifiPlugOperatorImpl.wifiNetwork.getWifiPlugs().get(0).isUpload())) {
            throw new AssertionError("the plug does not answer");
        }
        list.getChildAt(0).findViewById(viewId).performClick();
        Intent next = shadowOf(panel).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the row opens nothing");
        }
        return AppStart.follow(next, 1);
    }

    /** Lets worker threads and the main looper run until the condition holds or ten seconds pass. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
