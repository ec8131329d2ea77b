package com.elnotra.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.WifiManageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Finding the box on the home wifi, connecting to its TV helper from the box page, installing it over adb. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class OttClientTest {

    @Before
    public void start() throws Exception {
        OttStand.start();
    }

    @After
    public void stop() throws Exception {
        OttStand.stop();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Polls until the latest toast's text equals the given string resource; the toast itself may
     * come from a worker.
     */
    private static void waitForToast(final int id) throws Exception {
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(id).equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The box page is connected, through the client that the app and the page share. */
    private static void assertReady(WifiManageFragment page, String name) {
        OttClient client = IControlApplication.getOttClient();
        assertTrue(client.isServerReady());
        // assertSame, not equals: the page must use the very client the application holds.
        assertSame(client, WifiManageFragment.currentDevice.getOtt());
        assertEquals(name, ((TextView) page.getActivity().findViewById(R.id.txtview_title)).getText().toString());
        ListView drawer = (ListView) page.getActivity().findViewById(R.id.listview_scene_remotes);
        assertEquals(name, ((TextView) drawer.getChildAt(0).findViewById(R.id.txtview_item_machine_brand_and_type)).getText().toString());
    }

    @Test
    public void findsTheBoxAndConnectsUnderItsName() throws Exception {
        WifiManageFragment page = OttStand.page();
        // The mi_install_ok toast marks a finished connect; settle then lets the title and drawer
        // update.
        waitForToast(R.string.mi_install_ok);
        OttStand.settle(300);
        assertReady(page, "Living room box");
        assertEquals("02:00:00:00:00:01", WifiManageFragment.currentDevice.getMac());
    }

    @Test
    public void helperIsInstalledOverAdb() throws Exception {
        // The box is listed on the wifi tab first, then restarted before it is opened.
        Activity devices = OttStand.devices();
        // the box restarts without its helper
        ottbox.OttBox.stop();
        // Started with "--helper none", so the app has to put the helper on the box itself.
        OttStand.box("--helper", "none");
        WifiManageFragment page = OttStand.open(devices);
        waitForToast(R.string.mi_install_ok);
        OttStand.settle(300);
        // said returns the box's standard output, which reports the adb install.
        assertTrue(OttStand.said().contains("installed com.ixtetro.icontrolTvHelper by adb"));
        assertReady(page, "Living room box");
        // adb reached the box: the touch pad and text input are on
        assertTrue(IControlApplication.getOttClient().isConnected());
    }

    @Test
    public void reconnectLeavesAWorkingPage() throws Exception {
        Activity devices = OttStand.devices();
        // With the box stopped, opening its page fails: the init_fail toast appears and the title
        // ends with the connect_failed text.
        ottbox.OttBox.stop();
        WifiManageFragment page = OttStand.open(devices);
        waitForToast(R.string.init_fail);
        OttStand.settle(300);
        assertTrue(((TextView) page.getActivity().findViewById(R.id.txtview_title)).getText().toString().endsWith(text(R.string.connect_failed)));

        // back on, renamed on the TV
        OttStand.box("--name", "Bedroom box");
        // The help button's dialog, confirmed with its positive button, starts the connect again.
        page.getActivity().findViewById(R.id.imgbtn_help).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitForToast(R.string.mi_install_ok);
        OttStand.settle(300);
        // The name is read again on reconnect, so title and drawer show the new one.
        assertReady(page, "Bedroom box");
    }
}
