package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.assistant.icontrol.R;
import com.iot.api.SleepStateCallback;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.data.InfraredWave;
import com.ixtetro.wifi.plug.PlugStand;
import com.ixtetro.wifi.plug.WifiPlug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** P5: the sleep curve the plug plays through an air conditioner remote (WifiPlugSleepCurveActivity) and its settings (WifiPlugSleepConfigActivity). */
@RunWith(RobolectricTestRunner.class)
public class WifiPlugSleepCurveActivityTest {

    @Test
    public void coolSleepCurveIsSentToThePlug() throws Exception {
        WifiPlug plug = PlugStand.plugWithAirRemote("user-p5", "plug-p5");
        final WifiPlugSleepCurveActivity sleep = (WifiPlugSleepCurveActivity) PlugStand.openCachedFromRow(R.id.rlayout_sleep);
        // the screen's default night, 21:30 to 07:30
        final ToggleButton cool = (ToggleButton) sleep.findViewById(R.id.togglebtn_wifiplug_power);
        cool.performClick();
        assertTrue(PlugStand.await(() -> cool.isEnabled()));
        assertTrue(cool.isChecked());

        assertEquals("[26, 27, 28, 27, 26]", pointsOnThePlug(plug));
    }

    /** The temperatures of the sleep curve the plug runs, or "off". */
    static String pointsOnThePlug(WifiPlug plug) throws Exception {
        final AtomicReference<List<InfraredWave>> sent = new AtomicReference<List<InfraredWave>>();
        final boolean[] enabled = new boolean[1];
        new CoapPlugCommunicator("reader", plug, RuntimeEnvironment.getApplication()).getSleepState(new SleepStateCallback() {
            @Override
            public void onResult(int errcode, boolean enable, List<InfraredWave> waves) {
                enabled[0] = enable;
                sent.set(waves == null ? new ArrayList<InfraredWave>() : waves);
            }
        });
        assertTrue(PlugStand.await(() -> sent.get() != null));
        List<Integer> temps = new ArrayList<Integer>();
        for (InfraredWave point : sent.get()) {
            temps.add((int) point.getDesc()[2]);
        }
        return enabled[0] ? temps.toString() : "off";
    }
}
