package com.elnotra.ott;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.PhoneEmitter;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.WifiManageFragment;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The box's surroundings for tests: the cloud stand-in, the box stand-in (stubs/ottbox on its fixed
 * ports) with what it says on standard output kept, the phone on the box's wifi, the way to the box
 * page through the app's screens, and a wait that lets the app's worker threads and main looper run.
 */
public final class OttStand {

    /** The box's address: a loopback address of its own, so that test runs side by side don't meet on the box's fixed ports. */
    public static final String HOST = "127." + (1 + new java.util.Random().nextInt(250)) + "." + new java.util.Random().nextInt(250) + ".1";

    private static final ByteArrayOutputStream said = new ByteArrayOutputStream();
    private static PrintStream out;

    private OttStand() {
    }

    /** A fresh phone with the cloud stand-in, a fresh box (on HOST) up, the phone on the wifi; the box's output is kept from here on. */
    public static void start() throws Exception {
        BaseRemoteActivityTest.host();
        out = System.out;
        final PrintStream original = out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                synchronized (said) {
                    said.write(b);
                }
                original.write(b);
            }
        }, true));
        box();
        // a fresh process: the video caches drop the preferences of an earlier test's application,
        // and an earlier test's screens no longer hear the app's events
        for (String prefs : new String[]{"lovedCategoryPrefs", "watchHistoryPrefs", "tvControlPrefs", "videoSourcePrefs", "tagCacherPrefs", "tvsPrefs"}) {
            ReflectionHelpers.setStaticField(TuziVideosCacherManager.class, prefs, null);
        }
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ConnectivityManager cm = (ConnectivityManager) IControlApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // Robolectric's network infos carry no type name
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        // the phone is .2 on the box's wifi subnet: the box search probes the subnet's addresses
        WifiInfo address = ShadowWifiInfo.newInstance();
        shadowOf(address).setInetAddress(InetAddress.getByName(HOST.substring(0, HOST.lastIndexOf('.')) + ".2"));
        shadowOf((WifiManager) IControlApplication.getAppContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(address);
    }

    /** Starts the box stand-in on HOST, with the given options (stubs/ottbox/OttBox). */
    public static void box(String... options) throws Exception {
        List<String> args = new ArrayList<String>(Arrays.asList("--host", HOST));
        args.addAll(Arrays.asList(options));
        ottbox.OttBox.main(args.toArray(new String[0]));
    }

    public static void stop() throws Exception {
        IControlApplication.setOttClient(null);
        ottbox.OttBox.stop();
        System.setOut(out);
    }

    /** What the box has said since the last call. */
    public static String said() {
        synchronized (said) {
            String text = said.toString();
            said.reset();
            return text;
        }
    }

    /** Runs the main looper in small steps (with real time for the workers, up to 30 s on a busy machine) until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // the clock keeps real time: the app's own delays (the box page builds its tabs 400 ms after
        // it starts adb) give its workers what a phone gives them
        for (int i = 0; i < 600 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("waited 30 s in vain", condition.call());
    }

    /** Lets the workers and the main looper run for the given milliseconds. */
    public static void settle(int millis) throws Exception {
        for (int i = 0; i < millis / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The box page as a new user reaches it from the launcher (devices, then the box's row), once the box is ready and its tabs stay. */
    public static WifiManageFragment page() throws Exception {
        WifiManageFragment page = shown(devices());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return IControlApplication.getOttClient() != null && IControlApplication.getOttClient().isServerReady();
            }
        });
        return steady(page);
    }

    /**
     * From the launcher, as a new user with the phone's emitter: the guide's add button, a first
     * remote from the library search (its new scene keeps the boxes found), then the machine types'
     * wifi tab, once the box search lists the box there.
     */
    public static Activity devices() throws Exception {
        PhoneEmitter.connect();
        Context app = IControlApplication.getAppContext();
        // a first remote makes the scene that the box search saves its boxes into
        Activity opened = BaseRemoteActivityTest.firstRemote("Acme TV A1");
        opened.findViewById(R.id.imgAdd).performClick();
        opened = AppStart.follow(shadowOf(opened).getNextStartedActivity(), 1);
        final Activity next = opened;
        next.findViewById(R.id.txt_wifi_control).performClick();
        // the phone runs the box search that the wifi tab started
        Intent search = shadowOf((Application) app).getNextStartedService();
        while (!search.getComponent().getClassName().equals(StbManagerService.class.getName())) {
            search = shadowOf((Application) app).getNextStartedService();
        }
        Robolectric.buildService(StbManagerService.class, search).create();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(next, "Living room box") != null;
            }
        });
        return next;
    }

    /** Taps the box on the wifi tab: the main screen shows its page, returned once its tabs are up. */
    public static WifiManageFragment open(Activity types) throws Exception {
        return steady(shown(types));
    }

    /** Taps the box on the wifi tab: the page that the main screen shows for it, its tabs maybe not yet up. */
    private static WifiManageFragment shown(Activity types) {
        row(types, "Living room box").performClick();
        BaseRemoteActivity main = (BaseRemoteActivity) AppStart.follow(shadowOf(types).getNextStartedActivity(), 1);
        return (WifiManageFragment) main.getSupportFragmentManager().findFragmentById(R.id.fr_container);
    }

    /**
     * The main screen shows the box again when the box answers, and the page then builds its tabs
     * anew: waits until the page's shown tabs have stayed for a second.
     */
    private static WifiManageFragment steady(final WifiManageFragment page) throws Exception {
        Object built;
        do {
            built = field(page, "localActivityManager");
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    Activity control = ((LocalActivityManager) field(page, "localActivityManager")).getActivity("control");
                    return control != null && control.getWindow().getDecorView().isAttachedToWindow();
                }
            });
            settle(1000);
        } while (built != field(page, "localActivityManager"));
        return page;
    }

    /** The row of the named device on the add-device screen's wifi page, once shown. */
    static View row(Activity types, String name) {
        ListView list = (ListView) types.findViewById(R.id.list_wifi_devices);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.txt_devicename)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Turns the box page to the tab and returns the activity shown there (tag control, video, app or store). */
    public static Activity tab(WifiManageFragment page, int index, String tag) throws Exception {
        ((ViewPager) page.getView().findViewById(R.id.viewpage)).setCurrentItem(index);
        Activity tab = ((LocalActivityManager) field(page, "localActivityManager")).getActivity(tag);
        // Robolectric's Activity shadow answers getParent() from its own field
        shadowOf(tab).setParent(page.getActivity());
        return tab;
    }

    /** Opens the box page's action popup on its current tab; the popup's list, once laid out. */
    public static ListView actionList(WifiManageFragment page, String popup) throws Exception {
        page.onActionClick(page.getView());
        ListView list = (ListView) ((PopupWindow) field(page, popup)).getContentView().findViewById(R.id.listview_contoller_menu_opts);
        settle(100);
        return list;
    }

    static Object field(WifiManageFragment page, String name) throws Exception {
        java.lang.reflect.Field field = WifiManageFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(page);
    }
}
