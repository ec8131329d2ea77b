/*
 * Checks that constant temperature, set up from the panel row's Temp view, reaches the plug as two
 * segments in the chosen mode, one degree below and one above the rounded target. The test turns
 * on heating, picks a target of 22.5 in the picker dialog, and waits for the toggle to come on. It
 * then reads the plug's constant-temperature tasks over CoAP and prints each segment's mode and
 * temperature from its desc bytes.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.assistant.icontrol.R;
import com.elnotra.widget.PickerView;
import com.iot.api.ConstTempTasksCallback;
import com.ixtetro.icontrol.entity.remote.air.AirMode;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.data.InfraredSegment;
import com.ixtetro.plug.data.PlugInfraredCommand;
import com.ixtetro.wifi.plug.PlugStand;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** The plug keeping a constant temperature through an air conditioner remote (WifiPlugTempActivity). */
@RunWith(RobolectricTestRunner.class)
public class WifiPlugTempActivityTest {

    @Test
    public void constantTemperatureSendsTheChosenModeOneDegreeUnderAndOverTheTarget() throws Exception {
        PlugStand.start("plug-p6");
        // a new user, with no scene yet, adds the air conditioner from the row's Temp
        final WifiPlugTempActivity temp = (WifiPlugTempActivity) PlugStand.airConditionerFromRow(PlugStand.setUp("tina@home.example"), R.id.rlayout_temp);
        // The new remote's name is shown on the screen.
        assertEquals("Acme AC 26", ((TextView) temp.findViewById(R.id.txtview_airremote_name)).getText().toString());
        WifiPlug plug = WifiPlugOperatorImpl.getInstance(RuntimeEnvironment.getApplication()).getWifiPlugs().get(0);

        // heating, then a target of 22.5, which rounds to 23
        temp.findViewById(R.id.toggle_mode).performClick();
        // Opens the picker dialog for the target temperature; the whole and tenths parts come from
        // two pickers.
        temp.findViewById(R.id.rlayout_temp).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((PickerView) picker.findViewById(R.id.pick_temp)).setSelected(6);
        ((PickerView) picker.findViewById(R.id.pick_temp_dot)).setSelected(4);
        picker.findViewById(R.id.txt_ok).performClick();
        final ToggleButton on = (ToggleButton) temp.findViewById(R.id.toggle_temp);
        // Waits until the toggle is enabled again, which the test treats as the end of the send.
        assertTrue(PlugStand.await(() -> on.isEnabled()));
        assertTrue(on.isChecked());
        // The screen shows the unrounded target, while the plug's segments use the rounded 23.
        assertEquals("22.5", ((TextView) temp.findViewById(R.id.txtview_temp)).getText().toString());

        // Null means "no reply yet", and the loop below polls for that.
        final AtomicReference<PlugInfraredCommand> sent = new AtomicReference<PlugInfraredCommand>();
        new CoapPlugCommunicator("reader", plug, RuntimeEnvironment.getApplication()).getConstTempTasks(new ConstTempTasksCallback() {
            @Override
            public void onResult(int errcode, PlugInfraredCommand command) {
                // A null command becomes an empty one, so an empty reply still ends the wait.
                sent.set(command == null ? new PlugInfraredCommand() : command);
            }
        });
        assertTrue(PlugStand.await(() -> sent.get() != null));
        // 1 marks the constant-temperature task as switched on.
        assertEquals(1, sent.get().getEnable());
        StringBuilder segments = new StringBuilder();
        for (InfraredSegment segment : sent.get().getInfaredDurations()) {
            // desc[1] is an AirMode ordinal and desc[2] a temperature; each value is followed by a
            // space, so the text ends in one.
            segments.append(AirMode.values()[segment.getDesc()[1]]).append(' ').append(segment.getDesc()[2]).append(' ');
        }
        // 22.5 rounds to 23, so the segments are 23 - 1 = 22 and 23 + 1 = 24, both in HOT.
        assertEquals("HOT 22 HOT 24 ", segments.toString());
    }
}
