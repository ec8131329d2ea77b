/*
 * Checks how the remote screen and More react to the emitter check. The first test takes the phone
 * emitter away after a remote is made and presses power, then follows the red title's help to the
 * driver help screen. The second makes an empty scene with no emitter and checks that a later red
 * light brings no second notice. The third picks the USB dongle by hand before it is plugged in.
 * It checks that key presses keep that choice, find the dongle once plugged in, and then send
 * through it and not through the phone.
 */
package com.elnotra.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.elnotra.ott.OttStand;
import com.elnotra.view.remotelayout.KeyView;
import com.ixtetro.icontrol.AddSceneActivity;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.DriverHelpeActivity;
import com.ixtetro.icontrol.MoreActivity;
import com.ixtetro.icontrol.entity.remote.KeyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The emitter check. Without an emitter the light goes red: keys are not sent, the title
 * says so with a help button, and the no-device notice leads to the driver help. A hand-picked
 * emitter stays.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    @Test
    public void withoutAnEmitterTheTitleTurnsRedAndHelpLeadsToTheDrivers() throws Exception {
        // prepare returns the served phone emitter, and its count shows whether any key reached
        // it.
        PhoneEmitter emitter = BaseRemoteActivityTest.prepare();
        BaseRemoteActivity activity = BaseRemoteActivityTest.firstRemote("Acme TV A1");
        // the emitter is gone
        DeviceManager manager = PhoneEmitter.check(false);
        // check(false) ran the check with the emitter taken away, so nothing is connected now.
        assertFalse(manager.isDevConnected());
        // Idling lets the red light reach the open remote screen before the key is pressed and the
        // title read.
        shadowOf(Looper.getMainLooper()).idle();
        BaseRemoteActivityTest.key(BaseRemoteActivityTest.layout(activity), KeyType.power).performClick();
        // With no device connected, the power press must not reach the phone emitter, so its count
        // stays 0.
        assertEquals(0, emitter.count());

        View root = activity.getWindow().getDecorView();
        android.widget.TextView title = (android.widget.TextView) root.findViewById(R.id.txtview_title);
        assertEquals(activity.getString(R.string.remote_using_no_device_notice), title.getText().toString());
        // getColor(int) gives the packed ARGB int, which is the same form getCurrentTextColor
        // returns.
        assertEquals(activity.getResources().getColor(R.color.dark_red), title.getCurrentTextColor());
        View help = root.findViewById(R.id.imgbtn_help);
        assertEquals(View.VISIBLE, help.getVisibility());

        help.performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // This one click must both start DriverHelpeActivity and dismiss the notice.
        notice.findViewById(R.id.btn_build_in_device_help).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DriverHelpeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(notice.isShowing());
    }

    @Test
    public void anEmptySceneWithoutAnEmitterGetsTheNoticeOnce() throws Exception {
        BaseRemoteActivityTest.host();
        // The check lights red before the scene is made, so the scene is empty from the start with
        // no emitter.
        PhoneEmitter.check(false);
        BaseRemoteActivityTest.addScene(Robolectric.buildActivity(AddSceneActivity.class).setup().get(), "Empty");

        BaseRemoteActivity activity = Robolectric.buildActivity(BaseRemoteActivity.class).setup().get();
        // Four seconds of app time let the notice for the empty scene appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.dismiss();

        // This red light is sent by hand. A new notice would become the latest dialog and be
        // showing, so isShowing false means none opened.
        activity.sendBroadcast(new Intent("intent_action_red_light"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** An emitter picked in More (automatic selection off) stays the one key presses look for. */
    @Test
    @Config(shadows = UsbDongle.class)
    public void aHandPickedEmitterStaysAfterKeyPresses() throws Exception {
        PhoneEmitter phone = BaseRemoteActivityTest.prepare();
        BaseRemoteActivity activity = BaseRemoteActivityTest.firstRemote("Acme TV A1");
        DeviceManager manager = DeviceManager.getInstance();

        // the learning dongle is picked before it is plugged in
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.linearlayout_more_app_set_device).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.alertdialo_listview);
        // The test takes the row index to be the dongle's index in getSupportedDevices.
        int pick = DeviceChecker.getSupportedDevices().indexOf(DeviceType.USB_IXTETRO);
        // With no view given, the row is picked by position, and the same value is passed as its
        // id.
        list.performItemClick(null, pick, pick);
        dialog.findViewById(R.id.positiveButton).performClick();
        BaseRemoteActivityTest.idle(1000);
        // The dongle is picked but not yet plugged in, so nothing is connected.
        assertFalse(manager.isDevConnected());

        KeyView power = BaseRemoteActivityTest.key(BaseRemoteActivityTest.layout(activity), KeyType.power);
        // A press while the dongle is missing keeps the hand-picked type and does not fall back to
        // the phone emitter, as the asserts after it show.
        power.performClick();
        BaseRemoteActivityTest.idle(1000);
        assertEquals(DeviceType.USB_IXTETRO, manager.getDeviceType());
        assertFalse(manager.isDevConnected());

        // plugged in: the next press finds it, the one after goes out through it
        UsbDongle.plugIn();
        power.performClick();
        // The first press after plugIn only finds the dongle, so the test waits for the connection
        // before the second press sends.
        OttStand.waitFor(manager::isDevConnected);
        power.performClick();
        assertEquals(DeviceType.USB_IXTETRO, manager.getDeviceType());
        // The last frame the dongle got is a send command, and the phone emitter got none.
        assertEquals(NodeDevice.CMD_SEND, UsbDongle.received.get(UsbDongle.received.size() - 1).getType());
        assertEquals(0, phone.count());
        // This class has no @After, so the dongle is closed here to keep it from carrying into
        // later tests through the shared manager.
        DeviceManager.getInstance().close();
    }
}
