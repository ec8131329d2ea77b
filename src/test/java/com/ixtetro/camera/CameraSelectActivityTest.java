/*
 * Tests the camera timer. matchCamera walks a new user from the launch intent through the guide,
 * the camera type row, the Acme brand, an auto match answered by pressing the first test key and
 * confirming, and a new scene named Studio, and returns the main screen. The test opens the timer
 * from the camera key group's first child and checks that a count cannot be set before an
 * interval. It then picks an interval of 5 and a count of 3 with pick, starts the timer, and finds
 * the CameraService intent among the started services. The service then runs for 30 seconds of
 * looper time, and exactly three more emitter sends are expected.
 */
package com.ixtetro.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.dev.PhoneEmitter;
import com.elnotra.view.remotelayout.KeyGroupCamera;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.AddSceneActivity;
import com.ixtetro.icontrol.AutoMatchRemoteActivity;
import com.ixtetro.icontrol.entity.remote.BrandInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The camera timer, opened from the camera remote's shutter group, shoots through the
 * emitter after the interval, as many times as the count says.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSelectActivityTest {

    /** Picks the wheel entries of the dialog in front and confirms it. */
    static void pick(int okId, int... entries) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // One entry means the count dialog's single ge wheel; otherwise the entries go to jy and
        // miao in order, so pick(R.id.btn_ok, 0, 5) sets jy to 0 and miao to 5. More than two
        // entries run past the array and throw ArrayIndexOutOfBoundsException.
        int[] wheels = entries.length == 1 ? new int[]{R.id.ge} : new int[]{R.id.jy, R.id.miao};
        for (int i = 0; i < entries.length; i++) {
            ((PickerView) dialog.findViewById(wheels[i])).setSelected(entries[i]);
        }
        // The confirm button differs by dialog: btn_ok for the interval, btn_ok1 for the count.
        dialog.findViewById(okId).performClick();
    }

    /**
     * A new user matches a camera: the guide, the camera row, its brand, the auto match's shutter
     * test key answered yes, a new scene. Returns the main screen.
     */
    static BaseRemoteActivity matchCamera() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Starts from the package's launch intent, the one the launcher would use.
        Activity guide = AppStart.follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), 2);
        guide.findViewById(R.id.btn_remote_guid_add).performClick();
        Activity types = BaseRemoteActivityTest.next(guide);
        types.findViewById(R.id.rlayout_slr).performClick();
        Activity brands = BaseRemoteActivityTest.next(types);
        ListView list = (ListView) brands.findViewById(R.id.listview_brand_select);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Brands are matched on their English name, and every matching row is clicked with no
            // view passed.
            if ("Acme".equals(((BrandInfo) list.getAdapter().getItem(i)).getBrand_en())) {
                list.performItemClick(null, i, 0);
            }
        }
        AutoMatchRemoteActivity match = (AutoMatchRemoteActivity) BaseRemoteActivityTest.next(brands);
        // The idle runs before the test key grid is read, giving the auto match time to fill it.
        BaseRemoteActivityTest.idle(2000);
        View shutter = ((GridView) match.findViewById(R.id.gridview_auto_match_test_keys)).getChildAt(0);
        // The test key is pressed with a DOWN touch and then an UP touch at (1, 1), not with
        // performClick.
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        BaseRemoteActivityTest.idle(1000);
        // The dialog shown after the test key is answered with its positive button before matching
        // is finished.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        match.findViewById(R.id.btn_match_done).performClick();
        BaseRemoteActivityTest.idle(2000);
        AddSceneActivity scene = (AddSceneActivity) BaseRemoteActivityTest.next(match);
        // The scene is named Studio, and the screen started after it is cast to the main screen.
        return (BaseRemoteActivity) BaseRemoteActivityTest.next(BaseRemoteActivityTest.addScene(scene, "Studio"));
    }

    @Test
    public void shootsEachIntervalUntilTheCount() throws Exception {
        PhoneEmitter emitter = BaseRemoteActivityTest.prepare();
        BaseRemoteActivity remoteScreen = matchCamera();
        Remote camera = BaseRemoteActivityTest.shown(remoteScreen);
        // The matched camera's id is expected to be "6001".
        assertEquals("6001", camera.getId());
        KeyGroupCamera group = BaseRemoteActivityTest.find(BaseRemoteActivityTest.layout(remoteScreen), KeyGroupCamera.class, new ArrayList<KeyGroupCamera>()).get(0);
        // The first child of the camera key group opens the timer.
        group.getChildAt(0).performClick();
        Intent started = shadowOf(remoteScreen).getNextStartedActivity();
        assertEquals(CameraSelectActivity.class.getName(), started.getComponent().getClassName());

        CameraSelectActivity activity = Robolectric.buildActivity(CameraSelectActivity.class, started).setup().get();
        assertEquals(camera.getName(), ((android.widget.TextView) activity.findViewById(R.id.camera_txtview_title)).getText().toString());
        // a count needs an interval
        ((CheckBox) activity.findViewById(R.id.camera_control_count_ck)).setChecked(true);
        // Checking the count box before any interval is set is undone: countCheck ends unchecked
        // and a toast asks for an interval.
        assertFalse(activity.countCheck.isChecked());
        assertEquals(activity.getString(R.string.camera_select_interval_time), ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.camera_control_interval_ck)).setChecked(true);
        // Selecting 0 and 5 on the two wheels yields the INTERVAL of 5 checked below.
        pick(R.id.btn_ok, 0, 5);
        ((CheckBox) activity.findViewById(R.id.camera_control_count_ck)).setChecked(true);
        pick(R.id.btn_ok1, 3);
        activity.findViewById(R.id.camera_control_start).performClick();

        // the main screen's wifi tab has started the box search before
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Other started services, such as the box search, are skipped until the camera action
        // appears; if none is left, getNextStartedService gives null and getAction throws.
        while (!"COM.IXTETRO.CAMERASERVICE".equals(service.getAction())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(5, service.getIntExtra("INTERVAL", -1));
        assertEquals(3, service.getIntExtra("COUNT", -1));
        // Sends made during matching are already counted here, so only the timer's shots are
        // compared.
        int matching = emitter.count();
        ServiceController<CameraService> controller = Robolectric.buildService(CameraService.class, service).create().startCommand(0, 1);
        // Thirty seconds of looper time spans three shots at a 5-second interval with room to
        // spare, so the exact +3 below also shows that the count stops further shots.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(matching + 3, emitter.count());
        // Destroying the service ends it after the check.
        controller.destroy();
    }
}
