/*
 * Checks that an air conditioner's power key, pressed on the remote opened from the plug row, is
 * sent by the plug and not by the phone's own infrared emitter. The test waits for the device type
 * to switch to the plug's infrared outlet and for the remote layout to appear, then clicks the
 * power key. It polls Robolectric's log for the plug's reply and compares the phone emitter's send
 * count before and after.
 */
package com.elnotra.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.assistant.icontrol.R;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.PhoneEmitter;
import com.elnotra.view.remotelayout.AirKeyView;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.wifi.plug.PlugStand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/** The air conditioner driven through the plug's infrared (panel row Remote, then the current remote's keys). */
@RunWith(RobolectricTestRunner.class)
public class WifiPlugAirRemoteTest {

    @Test
    public void airKeysGoOutThroughThePlug() throws Exception {
        PlugStand.start("plug-p7");
        // the air conditioner added from the row's Temp; back to the panel
        final BaseRemoteActivity panel = (BaseRemoteActivity) PlugStand.setUp("pia@home.example");
        PlugStand.airConditionerFromRow(panel, R.id.rlayout_temp).onBackPressed();
        PhoneEmitter phone = PhoneEmitter.SERVICE;
        // The phone emitter's send count, taken before the plug remote opens, is the baseline for
        // the last check.
        int sentByPhone = phone.count();

        PlugStand.plugList(panel).getChildAt(0).findViewById(R.id.rlayout_remote).performClick();
        // Both the device type and the remote layout must be ready before the keys are searched.
        assertTrue(PlugStand.await(() -> DeviceManager.getInstance().getDeviceType() == DeviceType.TQ_IR_SOCKET_OUTLET
                && BaseRemoteActivityTest.layout(panel) != null));

        // the air conditioner's power key
        for (AirKeyView view : BaseRemoteActivityTest.find(BaseRemoteActivityTest.layout(panel), AirKeyView.class, new ArrayList<AirKeyView>())) {
            if (view.getKeyType() == KeyType.power) {
                view.performClick();
            }
        }
        assertTrue("the plug took the code", PlugStand.await(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BlueDevice2")) {
                // Success is a line under tag BlueDevice2 that starts with remoteControl and ends
                // with errorCode = 0.
                if (item.msg.startsWith("remoteControl") && item.msg.endsWith("errorCode = 0")) {
                    return true;
                }
            }
            return false;
        }));
        assertEquals("nothing went out of the phone's own emitter", sentByPhone, phone.count());
    }
}
