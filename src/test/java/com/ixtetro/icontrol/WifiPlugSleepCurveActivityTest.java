/*
 * Checks that the sleep curve turned on from its screen, and a point added in its settings screen,
 * reach the plug, by reading the plug's sleep state back over CoAP. Each test starts the plug
 * under its own token, sets up a new user through the screens and adds an air conditioner from the
 * panel row's Sleep view before driving the UI. pointsOnThePlug turns each wave the plug holds
 * into text, using desc[1] as an AirMode ordinal and desc[2] as the temperature. The second test
 * also checks that saving the curve leaves the remote's stored air conditioner state unchanged.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.util.SceneManager;
import com.elnotra.widget.PickerView;
import com.iot.api.SleepStateCallback;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.icontrol.util.RemoteDescCodec;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.data.InfraredWave;
import com.ixtetro.wifi.plug.PlugStand;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The sleep curve the plug plays through an air conditioner remote (WifiPlugSleepCurveActivity) and its settings (WifiPlugSleepConfigActivity). */
@RunWith(RobolectricTestRunner.class)
public class WifiPlugSleepCurveActivityTest {

    /** The sleep curve the plug runs, each point as mode and temperature, or "off". */
    static String pointsOnThePlug() throws Exception {
        // The plug the test has just set up, taken as the first in the operator's list.
        WifiPlug plug = WifiPlugOperatorImpl.getInstance(RuntimeEnvironment.getApplication()).getWifiPlugs().get(0);
        // The callback may run on another thread; null here means "no reply yet", which the wait
        // below polls for.
        final AtomicReference<List<InfraredWave>> sent = new AtomicReference<List<InfraredWave>>();
        // A one-element array so the anonymous callback can write the flag; it is read only after
        // the wait.
        final boolean[] enabled = new boolean[1];
        new CoapPlugCommunicator("reader", plug, RuntimeEnvironment.getApplication()).getSleepState(new SleepStateCallback() {
            @Override
            public void onResult(int errcode, boolean enable, List<InfraredWave> waves) {
                enabled[0] = enable;
                // A null list becomes an empty one, so a reply with no waves still ends the wait
                // instead of looking like no reply.
                sent.set(waves == null ? new ArrayList<InfraredWave>() : waves);
            }
        });
        // Fails the test if the plug gives no reply within await's limit of 100 rounds of about
        // 200 ms each.
        assertTrue(PlugStand.await(() -> sent.get() != null));
        List<String> points = new ArrayList<String>();
        for (InfraredWave point : sent.get()) {
            // A point printed "COOL 26" has desc[1] equal to COOL's ordinal and desc[2] equal to
            // 26; an ordinal past the enum's end throws.
            points.add(AirMode.values()[point.getDesc()[1]] + " " + point.getDesc()[2]);
        }
        // A disabled curve reports "off" whatever its points, so a test can tell "off" apart from
        // an empty "[]".
        return enabled[0] ? points.toString() : "off";
    }

    @Test
    public void coolSleepCurveIsSentToThePlug() throws Exception {
        PlugStand.start("plug-p5");
        final WifiPlugSleepCurveActivity sleep = (WifiPlugSleepCurveActivity) PlugStand.airConditionerFromRow(PlugStand.setUp("sam@home.example"), R.id.rlayout_sleep);
        // the screen's default night, 21:30 to 07:30
        final ToggleButton cool = (ToggleButton) sleep.findViewById(R.id.togglebtn_wifiplug_power);
        cool.performClick();
        // The test waits for the toggle to be enabled again and treats that as the end of the
        // send.
        assertTrue(PlugStand.await(() -> cool.isEnabled()));
        assertTrue(cool.isChecked());

        // The default night gives five COOL points, rising from 26 to 28 and falling back to 26.
        assertEquals("[COOL 26, COOL 27, COOL 28, COOL 27, COOL 26]", pointsOnThePlug());
    }

    @Test
    public void aPointAddedToTheCoolCurveKeepsCoolAndLeavesTheRemotesStateAlone() throws Exception {
        PlugStand.start("plug-p5b");
        WifiPlugSleepCurveActivity sleep = (WifiPlugSleepCurveActivity) PlugStand.airConditionerFromRow(PlugStand.setUp("sue@home.example"), R.id.rlayout_sleep);
        WifiPlug plug = WifiPlugOperatorImpl.getInstance(RuntimeEnvironment.getApplication()).getWifiPlugs().get(0);
        // A snapshot of the remote's state as printed desc bytes, taken before editing so the last
        // assertion can compare it.
        String remoteState = Arrays.toString(RemoteDescCodec.toDesc(SceneManager.getInstance().getAcRemoteState(
                SceneManager.getInstance().getRemoteById(plug.getRemote_id()))));

        // the cool curve's settings: its detailed points
        sleep.findViewById(R.id.imageview_edit_temp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.detail_config).performClick();
        final WifiPlugSleepConfigActivity settings = (WifiPlugSleepConfigActivity) AppStart.follow(shadowOf(sleep).getNextStartedActivity(), 1);
        ListView points = (ListView) settings.findViewById(R.id.list_sleep_task);
        // The settings list starts with the same five points that the first test reads from the
        // plug.
        assertEquals(5, points.getAdapter().getCount());
        // a new point: 18 degrees tomorrow at 05:00
        settings.findViewById(R.id.rlayout_right_btn).performClick();
        Dialog point = ShadowDialog.getLatestDialog();
        ((PickerView) point.findViewById(R.id.pickTemp)).setSelected(2);
        ((PickerView) point.findViewById(R.id.pickDate)).setSelected(1);
        ((PickerView) point.findViewById(R.id.pickHour)).setSelected(5);
        ((PickerView) point.findViewById(R.id.pickMinute)).setSelected(0);
        // Confirming the dialog adds one row, so the count goes from 5 to 6.
        point.findViewById(R.id.txtOk).performClick();
        assertEquals(6, points.getAdapter().getCount());
        settings.findViewById(R.id.btn_sleep_save).performClick();
        // The settings screen finishing is taken as the end of the save.
        assertTrue(PlugStand.await(() -> settings.isFinishing()));

        // The new point comes last and keeps the curve's COOL mode, at the 18 degrees picked
        // above.
        assertEquals("[COOL 26, COOL 27, COOL 28, COOL 27, COOL 26, COOL 18]", pointsOnThePlug());
        // Adding a point must not change the remote's own mode or temperature.
        assertEquals(remoteState, Arrays.toString(RemoteDescCodec.toDesc(SceneManager.getInstance().getAcRemoteState(
                SceneManager.getInstance().getRemoteById(plug.getRemote_id())))));
    }
}
