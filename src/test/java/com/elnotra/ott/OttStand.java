package com.elnotra.ott;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.WifiManageFragment;
import com.ixtetro.icontrol.ottremote.OttRemote;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The box's surroundings for tests: the cloud stand-in, the box stand-in (stubs/ottbox on its fixed
 * ports) with what it says on standard output kept, the phone on the wifi, the main screen's box
 * page around a box, and a wait that lets the app's worker threads and main looper run.
 */
public final class OttStand {

    /** The box's address: a loopback address of its own, so that test runs side by side don't meet on the box's fixed ports. */
    public static final String HOST = "127." + (1 + new java.util.Random().nextInt(250)) + "." + new java.util.Random().nextInt(250) + ".1";

    private static final ByteArrayOutputStream said = new ByteArrayOutputStream();
    private static PrintStream out;

    private OttStand() {
    }

    /** Cloud stand-in and a fresh box (on HOST) up, the phone on the wifi; the box's output is kept from here on. */
    public static void start() throws Exception {
        AppStart.startCloud();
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
        // a fresh process: the video caches drop the preferences of an earlier test's application
        for (String prefs : new String[]{"lovedCategoryPrefs", "watchHistoryPrefs", "tvControlPrefs", "videoSourcePrefs", "tagCacherPrefs", "tvsPrefs"}) {
            ReflectionHelpers.setStaticField(TuziVideosCacherManager.class, prefs, null);
        }
        ConnectivityManager cm = (ConnectivityManager) IControlApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // Robolectric's network infos carry no type name
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /** Starts the box stand-in on HOST. */
    public static void box() throws Exception {
        ottbox.OttBox.main(new String[]{"--host", HOST});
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

    /** Runs the main looper in small steps (with real time for the workers) until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("waited 5 s in vain", condition.call());
    }

    /** Lets the workers and the main looper run for the given milliseconds. */
    public static void settle(int millis) throws Exception {
        for (int i = 0; i < millis / 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The main screen's box page around the box, once its tabs are up. */
    public static WifiManageFragment page(OttRemote remote) throws Exception {
        // as the main screen (BaseRemoteActivity.initData) sets it
        BaseRemoteActivity.currentVideoSource = VideoSource.getByValue(TuziVideosCacherManager.getVideoSource());
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WifiManageFragment page = new WifiManageFragment(remote);
        page.setHandler(new Handler(Looper.getMainLooper()));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return host.findViewById(R.id.viewpage) != null && ((ViewPager) host.findViewById(R.id.viewpage)).getAdapter() != null;
            }
        });
        return page;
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
