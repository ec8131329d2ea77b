package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.assistant.icontrol.R;
import com.iot.api.ConstTempTasksCallback;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.data.InfraredSegment;
import com.ixtetro.plug.data.PlugInfraredCommand;
import com.ixtetro.wifi.plug.PlugStand;
import com.ixtetro.wifi.plug.WifiPlug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** P6: the plug keeping a constant temperature through an air conditioner remote (WifiPlugTempActivity). */
@RunWith(RobolectricTestRunner.class)
public class WifiPlugTempActivityTest {

    @Test
    public void constantTemperatureIsSentToThePlug() throws Exception {
        WifiPlug plug = PlugStand.plugWithAirRemote("user-p6", "plug-p6");
        final WifiPlugTempActivity temp = (WifiPlugTempActivity) PlugStand.openCachedFromRow(R.id.rlayout_temp);
        final ToggleButton on = (ToggleButton) temp.findViewById(R.id.toggle_temp);
        on.performClick();
        assertTrue(PlugStand.await(() -> on.isEnabled()));
        assertTrue(on.isChecked());

        final AtomicReference<PlugInfraredCommand> sent = new AtomicReference<PlugInfraredCommand>();
        new CoapPlugCommunicator("reader", plug, RuntimeEnvironment.getApplication()).getConstTempTasks(new ConstTempTasksCallback() {
            @Override
            public void onResult(int errcode, PlugInfraredCommand command) {
                sent.set(command == null ? new PlugInfraredCommand() : command);
            }
        });
        assertTrue(PlugStand.await(() -> sent.get() != null));
        assertEquals(1, sent.get().getEnable());
        assertEquals(2, sent.get().getInfaredDurations().size());
        InfraredSegment first = sent.get().getInfaredDurations().get(0);
        assertEquals(30, first.getDuration());
        assertNotNull(first.getInfared());
        // the air conditioner's codes one degree under and over the target (27.5 rounds to 28)
        assertTrue(!java.util.Arrays.equals(first.getInfared(), sent.get().getInfaredDurations().get(1).getInfared()));
    }
}
