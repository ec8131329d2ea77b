/*
 * Runs the USB dongle shadow through a learning round trip and through a refused mode change. Each
 * test plugs the dongle in, then runs the device check without the phone emitter, which leaves the
 * dongle as the device. It listens for the set-mode result broadcasts before asking for diy mode.
 * The learning test feeds the dongle a stored TV power code, reads the learned frame back and
 * sends it out again, then checks the frame the dongle receives. The refusal test counts the mode
 * requests the dongle saw.
 */
package com.elnotra.dev;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteSender;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.net.LocalIrDb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Learning through a learning emitter (the USB dongle): diy mode, a learned code, and the
 * learned code sent back through the dongle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbDongle.class)
public class DeviceHolderTest {

    /** Unplugs: later tests find no dongle left open. */
    @After
    public void unplug() {
        // DeviceManager is one instance shared by every test, so it outlives each of them.
        DeviceManager.getInstance().close();
    }

    /**
     * Must be called before setDevModel, since the receiver only sees broadcasts sent after it is
     * registered. The list is synchronized so it can be read while broadcasts are added.
     */
    static List<String> results() {
        final List<String> results = Collections.synchronizedList(new ArrayList<String>());
        IntentFilter filter = new IntentFilter("intent_action_set_mode_result_success");
        filter.addAction("intent_action_set_mode_result_failure");
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent.getAction());
            }
        }, filter);
        return results;
    }

    @Test
    public void theDongleLearnsACodeThatIsThenSent() throws Exception {
        BaseRemoteActivityTest.host();
        UsbDongle.plugIn();
        DeviceManager manager = PhoneEmitter.check(false);
        assertEquals(DeviceType.USB_IXTETRO, manager.getDeviceType());
        assertTrue(manager.isLearningSupported());

        List<String> results = results();
        manager.setDevModel(DevMode.diy, false);
        // Broadcasts are delivered on the main looper, so the list stays empty until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("intent_action_set_mode_result_success"), results);
        // checkDevice gives 1 once the asked mode is in effect, and -2 in the refusal test below.
        assertEquals(1, manager.checkDevice(DevMode.diy));

        RemoteKey tvPower = LocalIrDb.getInstance(RuntimeEnvironment.getApplication()).getRemote("irdb1", "en").getKeys().get(0);
        // The dongle answers learning command 4 with these bytes, so the learned frame must equal
        // them byte for byte.
        UsbDongle.heard = tvPower.getInfrareds().get(0).getInfraredValues();
        // Command 4 asks for learning, and waitForFrame waits up to 2000 ms for the reply. The
        // shadow replies to learning under message id 0, not under the id sent here.
        DeviceHolder.getInstance().sendCommand(4, IControlApplication.getInstance().getMsgId());
        IControlIRData learned = DeviceHolder.getInstance().waitForFrame(2000L, 0);
        assertArrayEquals(UsbDongle.heard, learned.getData());

        InfraredCode code = new InfraredCode();
        code.setFreq(38000);
        code.setInfraredValues(learned.getData());
        // The code is sent at 38000 Hz, the frequency the shadow reports with learned codes. The
        // frame carries it in its hardware-state field, as checked below.
        assertEquals(RemoteSender.RESULT_OK, RemoteSender.getInstance().send(Collections.singletonList(code), true));
        IControlIRData sent = UsbDongle.received.get(UsbDongle.received.size() - 1);
        assertEquals(NodeDevice.CMD_SEND, sent.getType());
        assertEquals(38000, sent.getHardwareState());
        assertArrayEquals(learned.getData(), sent.getData());
        // After a send, checkDevice for control mode gives 1.
        assertEquals(1, manager.checkDevice(DevMode.control));
    }

    @Test
    public void aDongleRefusingDiyModeFailsAfterTwoTries() throws Exception {
        BaseRemoteActivityTest.host();
        UsbDongle.plugIn();
        // This is set after plugIn, which resets it to false.
        UsbDongle.refusesDiy = true;
        DeviceManager manager = PhoneEmitter.check(false);
        List<String> results = results();
        manager.setDevModel(DevMode.diy, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("intent_action_set_mode_result_failure"), results);
        // Command 2 is the diy mode request, and the driver is expected to ask exactly twice
        // before reporting failure.
        int asked = 0;
        for (IControlIRData frame : UsbDongle.received) {
            asked += frame.getType() == 2 ? 1 : 0;
        }
        assertEquals(2, asked);
        assertEquals(-2, manager.checkDevice(DevMode.diy));
    }
}
