package com.elnotra.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.util.RemoteSender;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.DriverHelpeActivity;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * S7: the emitter check. Without an emitter the light goes red: keys are not sent, the title
 * says so with a help button, and the no-device notice leads to the driver help.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {

    @Test
    public void withoutAnEmitterTheTitleTurnsRedAndHelpLeadsToTheDrivers() throws Exception {
        BaseRemoteActivityTest.host();
        DeviceManager manager = PhoneEmitter.check(false);
        assertFalse(manager.isDevConnected());
        Remote tv = BaseRemoteActivityTest.addRemote(BaseRemoteActivityTest.libraryRemote("irdb1", RemoteType.tv));
        assertEquals(RemoteSender.RESULT_NO_DEVICE, RemoteSender.getInstance().sendKey(tv.getKeys().get(0)));

        BaseRemoteActivity activity = BaseRemoteActivityTest.start();
        View root = activity.getWindow().getDecorView();
        android.widget.TextView title = (android.widget.TextView) root.findViewById(R.id.txtview_title);
        assertEquals(activity.getString(R.string.remote_using_no_device_notice), title.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.dark_red), title.getCurrentTextColor());
        View help = root.findViewById(R.id.imgbtn_help);
        assertEquals(View.VISIBLE, help.getVisibility());

        help.performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.btn_build_in_device_help).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DriverHelpeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(notice.isShowing());
    }

    @Test
    public void anEmptySceneWithoutAnEmitterGetsTheNoticeOnce() throws Exception {
        BaseRemoteActivityTest.host();
        PhoneEmitter.check(false);
        RemoteInfo scene = new RemoteInfo();
        scene.setName("Empty");
        DataManager.getInstance().addScene(scene, null);
        IControlApplication.setCurrentSceneId(scene.getId());
        IControlApplication.loadScenes();

        BaseRemoteActivity activity = BaseRemoteActivityTest.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.dismiss();

        activity.sendBroadcast(new Intent("intent_action_red_light"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
