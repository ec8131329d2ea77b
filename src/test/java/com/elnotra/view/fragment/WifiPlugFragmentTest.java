package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.iot.api.PlugStateCallback;
import com.iot.api.TimerTasksCallback;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.comm.MqttPlugCommunicator;
import com.ixtetro.plug.data.PlugDeviceEvent;
import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.wifi.plug.PlugStand;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/** The plug panel (WifiPlugFragment, WifiPlugAdapter) switching the plug, at home and away, and showing its temperatures. */
@RunWith(RobolectricTestRunner.class)
public class WifiPlugFragmentTest {

    /** Whether the plug's power outlet is on, as the plug tells. */
    private static boolean powerOn(String token) throws Exception {
        final AtomicReference<Boolean> on = new AtomicReference<Boolean>();
        com.ixtetro.wifi.plug.WifiPlug plug = WifiPlugOperatorImpl.getInstance(RuntimeEnvironment.getApplication()).getWifiPlugs().get(0);
        new CoapPlugCommunicator("reader", plug, RuntimeEnvironment.getApplication()).getStatus(new PlugStateCallback() {
            @Override
            public void onResult(int errcode, boolean power, boolean usb) {
                on.set(errcode == 0 && power);
            }
        });
        assertTrue(PlugStand.await(() -> on.get() != null));
        return on.get();
    }

    /** Waits for the plug to be online and switches its power on with the row's toggle. */
    private static void switchOn(Activity panel) throws Exception {
        PlugStand.online(panel);
        ToggleButton power = (ToggleButton) PlugStand.plugList(panel).getChildAt(0).findViewById(R.id.togglebtn_wifiplug_power);
        assertTrue(power.isShown());
        assertFalse(power.isChecked());
        power.performClick();
        boolean done = PlugStand.await(() -> "操作成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the last toast: " + ShadowToast.getTextOfLatestToast(), done);
        assertTrue(power.isChecked());
    }

    @Test
    public void panelSwitchesThePlugAtHome() throws Exception {
        PlugStand.start("plug-p2");
        Activity panel = PlugStand.setUp("pat@home.example");
        switchOn(panel);
        assertEquals("Sample Plug", ((TextView) PlugStand.plugList(panel).getChildAt(0).findViewById(R.id.txtview_wifiplug_name)).getText().toString());
        assertTrue("the plug's power outlet is on", powerOn("plug-p2"));
    }

    @Test
    public void plugOffTheLanIsSwitchedThroughTheBroker() throws Exception {
        PlugStand.start("plug-p2b");
        PlugStand.setUp("amy@home.example");
        // the phone leaves home; the app is started again from its launcher (its intro, then the panel)
        PlugStand.join("Elsewhere", 99);
        Activity panel = PlugStand.relaunch();
        switchOn(panel);
        assertTrue("the plug's power outlet is on", powerOn("plug-p2b"));
        boolean throughTheBroker = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlugCommunicateOnMqtt")) {
            throughTheBroker |= item.msg.startsWith("mqtt setSwitch");
        }
        assertTrue(throughTheBroker);
    }

    @Test
    public void lateReplyThroughTheBrokerGoesToNoLaterRequest() throws Exception {
        PlugStand.start("plug-p2l");
        PlugStand.plugOff();
        com.ixtetro.wifi.plug.WifiPlug plug = new com.ixtetro.wifi.plug.WifiPlug();
        plug.setToken("plug-p2l");
        MqttPlugCommunicator away = MqttPlugCommunicator.getInstance("reader", plug, RuntimeEnvironment.getApplication());
        final AtomicReference<Integer> timers = new AtomicReference<Integer>();
        away.getTimerTasks(new TimerTasksCallback() {
            @Override
            public void onResult(int errcode, List<PlugTimerSchedule> tasks) {
                timers.set(errcode);
            }
        });
        // the channel waits ten seconds for a reply
        Thread.sleep(10000);
        assertTrue(PlugStand.await(() -> timers.get() != null));
        assertEquals("the timer read got no reply in time", -1, (int) timers.get());
        final AtomicReference<Boolean> on = new AtomicReference<Boolean>();
        away.getStatus(new PlugStateCallback() {
            @Override
            public void onResult(int errcode, boolean power, boolean usb) {
                on.set(errcode == 0 && power);
            }
        });
        // the plug is back: it answers the timer read late, then the status read (power on)
        MqttClient back = new MqttClient("tcp://" + URI.create(AppStart.startCloud()).getHost() + ":1883", "plug-p2l",
                new MemoryPersistence());
        back.connect();
        back.publish("/v1/feeds/plug-p2l/response", new MqttMessage("[{\"id\":1200,\"method\":2,\"value\":[],\"errorcode\":0}]".getBytes("UTF-8")));
        back.publish("/v1/feeds/plug-p2l/response", new MqttMessage(("[{\"id\":1302,\"method\":2,\"value\":1,\"errorcode\":0},"
                + "{\"id\":1301,\"method\":2,\"value\":0,\"errorcode\":0}]").getBytes("UTF-8")));
        back.disconnect();
        back.close();
        assertTrue(PlugStand.await(() -> on.get() != null));
        assertTrue("the status read gets the plug's status, not the late timer reply", on.get());
    }

    @Test
    public void rowTapShowsThePlugsReadingsAndTemperature() throws Exception {
        PlugStand.start("plug-p6t", 253, 211, 275);
        Activity panel = PlugStand.setUp("tom@home.example");
        PlugStand.selectFirstPlug(panel);
        final View row = PlugStand.plugList(panel).getChildAt(0);
        assertTrue("the plug is selected", PlugStand.await(() -> WifiPlugOperatorImpl.wifiPlugState.getWifiPlug() != null
                && "plug-p6t".equals(WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getToken())));
        assertTrue(PlugStand.await(() -> row.findViewById(R.id.ralyout_chart).isShown()));
        assertEquals("27.5", ((TextView) row.findViewById(R.id.txtview_temp_end)).getText().toString());
        List<Float> shown = new ArrayList<Float>();
        for (PointValue point : ((LineChartView) row.findViewById(R.id.chart)).getLineChartData().getLines().get(0).getValues()) {
            shown.add(point.getY());
        }
        assertEquals("[25.3, 21.1, 27.5]", shown.subList(0, 3).toString());
    }

    @Test
    public void deletingAPlugAboveTheOpenOneKeepsItsLiveReadingsComing() throws Exception {
        PlugStand.start("plug-p7a");
        Activity panel = PlugStand.setUp("liz@home.example");
        PlugStand.online(panel);
        // the first plug is unplugged; a second plug is added from the remote menu's add button
        PlugStand.plugOff();
        panel = PlugStand.addPlug(panel, "plug-p7b", 253, 211, 275);
        final ListView list = PlugStand.plugList(panel);
        // the first plug's requests go unanswered until the panel shows it offline
        boolean offline = false;
        for (int i = 0; i < 12 && !offline; i++) {
            offline = PlugStand.await(() -> list.getChildCount() == 2 && ((WifiPlug) list.getAdapter().getItem(0)).getState() == 0);
        }
        assertTrue(offline);
        // the user taps the second plug's row
        final View open = list.getChildAt(1);
        BaseRemoteActivityTest.tap(panel, open.findViewById(R.id.view_expandable_headerlayout));
        assertTrue(PlugStand.await(() -> open.findViewById(R.id.ralyout_chart).isShown()));
        final List<PlugDeviceEvent> readings = WifiPlugOperatorImpl.wifiPlugState.getSensorDatas();
        // the offline plug's row offers its delete
        BaseRemoteActivityTest.tap(panel, list.getChildAt(0).findViewById(R.id.view_expandable_headerlayout));
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertTrue(PlugStand.await(() -> list.getAdapter().getCount() == 1));
        final Object last = readings.get(readings.size() - 1);
        assertTrue("the open plug's next reading is taken", PlugStand.await(() -> readings.get(readings.size() - 1) != last));
    }

    @Test
    public void theChartOfThePlugOpenedLastHoldsOnlyItsOwnReadings() throws Exception {
        PlugStand.start("plug-p8a", 301, 302, 303);
        Activity panel = PlugStand.setUp("kim@home.example");
        PlugStand.online(panel);
        // a second plug beside the first, added from the remote menu's add button
        panel = PlugStand.addPlug(panel, "plug-p8b", 253, 211, 275);
        final ListView list = PlugStand.plugList(panel);
        // both plugs answer at home
        boolean online = false;
        for (int i = 0; i < 3 && !online; i++) {
            online = PlugStand.await(() -> list.getChildCount() == 2 && ((WifiPlug) list.getAdapter().getItem(0)).getState() == 1
                    && ((WifiPlug) list.getAdapter().getItem(1)).getState() == 1);
        }
        assertTrue(online);
        PlugStand.online(panel);
        // the user opens the first plug's row and closes it, then opens the second's
        final View first = list.getChildAt(0);
        BaseRemoteActivityTest.tap(panel, first.findViewById(R.id.view_expandable_headerlayout));
        assertTrue(PlugStand.await(() -> first.findViewById(R.id.ralyout_chart).isShown()));
        BaseRemoteActivityTest.tap(panel, first.findViewById(R.id.view_expandable_headerlayout));
        assertTrue(PlugStand.await(() -> list.getChildCount() == 2));
        final View second = list.getChildAt(1);
        BaseRemoteActivityTest.tap(panel, second.findViewById(R.id.view_expandable_headerlayout));
        assertTrue(PlugStand.await(() -> second.findViewById(R.id.ralyout_chart).isShown()));
        // both plugs' thermometers are read twice more
        final List<PlugDeviceEvent> readings = WifiPlugOperatorImpl.wifiPlugState.getSensorDatas();
        final Object last = readings.get(readings.size() - 1);
        Thread.sleep(20000);
        PlugStand.await(() -> true);
        assertTrue("the open plug's readings are taken", readings.get(readings.size() - 1) != last);
        for (PlugDeviceEvent reading : readings) {
            assertEquals("plug-p8b", reading.getDevice_token());
        }
    }
}
