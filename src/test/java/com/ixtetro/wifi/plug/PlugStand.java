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

    private static boolean peer;

    private PlugStand() {
    }

    /** Cloud and plug stand-ins up, the phone on HOME, `user` signed in, the app's plug list empty. */
    public static Context start(String user) throws Exception {
        AppStart.startCloud();
        synchronized (PlugStand.class) {
            if (!peer) {
                plugpeer.PlugPeer.main(new String[]{"5683"});
                peer = true;
            }
        }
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

    /** A plug of the home wifi served by the plug stand-in, put in the app's plug list. */
    public static WifiPlug cachePlug(String token, int group) {
        WifiPlug plug = new WifiPlug();
        plug.setToken(token);
        plug.setIp("127.0.0.1");
        plug.setWifissid(HOME);
        plug.setGroup(group);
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
