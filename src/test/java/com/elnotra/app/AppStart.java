package com.elnotra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app from the manifest's launcher under Robolectric, with the cloud stand-in
 * on this machine, follows the screens it starts while its main looper runs, and prints the
 * activity in front and the texts of its visible views. `mvn -q test -Dtest=AppStart` (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static String cloud;

    /** Starts the cloud stand-in once and points the app's server setting at it. */
    public static synchronized String startCloud() throws IOException {
        if (cloud == null) {
            int port;
            ServerSocket socket = new ServerSocket(0);
            port = socket.getLocalPort();
            socket.close();
            File data = new File("target/cloud-" + port);
            cloudserver.CloudServer.main(new String[]{String.valueOf(port), data.getPath()});
            cloud = "http://127.0.0.1:" + port;
            System.setProperty("icontrol.server", cloud);
        }
        return cloud;
    }

    /**
     * Starts the activity of the intent, then each activity that the one in front starts, for
     * the given seconds of app time each, and returns the one left in front.
     */
    public static Activity follow(Intent intent, int seconds) {
        Activity front = null;
        for (int step = 0; intent != null && step < 8; step++) {
            Class<? extends Activity> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            Activity started = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
            if (!started.isFinishing() || front == null) {
                front = started;
            }
            intent = shadowOf(started).getNextStartedActivity();
        }
        return front;
    }

    static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void startsFromTheLauncher() throws IOException {
        startCloud();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        Activity front = follow(launch, 5);
        List<String> shown = new ArrayList<String>();
        texts(front.getWindow().getDecorView(), shown);
        System.out.println("in front: " + front.getClass().getName());
        for (String text : shown) {
            System.out.println("  " + text);
        }
        // A new user, with no remote yet, is routed to the remote guide
        assertEquals("com.ixtetro.icontrol.RemoteGuidActivity", front.getClass().getName());
    }

    @Test
    public void withARemoteTheFirstStartShowsTheIntroThenTheRemote() throws Exception {
        com.ixtetro.icontrol.BaseRemoteActivityTest.prepare();
        com.ixtetro.icontrol.BaseRemoteActivityTest.firstRemote("Acme TV A1");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());

        assertEquals("com.ixtetro.icontrol.NavigationActivity", follow(launch, 5).getClass().getName());
        assertEquals("com.ixtetro.icontrol.BaseRemoteActivity", follow(launch, 5).getClass().getName());
    }
}
