/*
 * Tests the remote screen's drawer: opening and closing it, header taps while it is open, the
 * emitter label and device list, and switching, deleting and adding remotes. delete() sends a
 * touch-down and a click to a row's delete area twice. texts() joins every TextView of a row with
 * '|' so a test can check it with contains. The test sets up a scene with two remotes, so one
 * delete takes the list and the stored scene from two remotes to one.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.DeviceType;
import com.elnotra.data.DataManager;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer lists the scene's remotes and the emitters, switches and deletes remotes and
 * opens the add-remote screens.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteActivityMenuFragmentTest {

    /** Two taps on the row's delete area: the first asks, the second deletes. */
    static void delete(ListView list, int position) {
        for (int tap = 0; tap < 2; tap++) {
            // Each tap builds the row afresh with getView and a null convertView. The second tap
            // can only delete if the adapter, not the view, keeps the first tap's ask state.
            View area = list.getAdapter().getView(position, null, list).findViewById(R.id.layout_remove_del);
            long now = SystemClock.uptimeMillis();
            // A down event at (1,1) inside the area comes before the click, as a real touch would.
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
            area.dispatchTouchEvent(down);
            area.performClick();
        }
    }

    static String texts(View row) {
        // The helper collects the row's TextViews into the given list and returns it.
        List<TextView> views = BaseRemoteActivityTest.find(row, TextView.class, new ArrayList<TextView>());
        StringBuilder out = new StringBuilder();
        for (TextView view : views) {
            // Each text is followed by '|', so neighbouring texts cannot run together into a false
            // match.
            out.append(view.getText()).append('|');
        }
        return out.toString();
    }

    @Test
    public void drawerSwitchesDeletesAndAddsRemotes() throws Exception {
        BaseRemoteActivityTest.prepare();
        BaseRemoteActivity activity = BaseRemoteActivityTest.firstRemote("Acme TV A1");
        Remote tv = BaseRemoteActivityTest.shown(activity);
        RemoteInfo scene = SceneManager.getInstance().getCurrentScene();
        activity = BaseRemoteActivityTest.addRemote(activity, "Acme Box S1");
        assertEquals("2001", BaseRemoteActivityTest.shown(activity).getId());
        activity.findViewById(R.id.rlayout_left_btn).performClick();
        // the drawer slides while it is drawn
        BaseRemoteActivityTest.frames(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.slidingMenu));
        assertEquals(scene.getName(), ((TextView) activity.findViewById(R.id.txtview_scene_name)).getText().toString());
        // the header lies above the open drawer: taps at its buttons open the scenes and the plug login, and Back closes it
        BaseRemoteActivityTest.tap(activity, activity.findViewById(R.id.rlayout_right_btn));
        ShadowActivity.IntentForResult scenes = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SceneActivity.class.getName(), scenes.intent.getComponent().getClassName());
        assertEquals(2013, scenes.requestCode);
        BaseRemoteActivityTest.tap(activity, activity.findViewById(R.id.imgbtn_help));
        assertEquals(TiQiaLoginActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The header's left button is the Back that closes the drawer.
        BaseRemoteActivityTest.tap(activity, activity.findViewById(R.id.imgbtn_left));
        BaseRemoteActivityTest.frames(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.slidingMenu));

        // The label is the "now driven" prefix followed by the name of the device in use.
        assertEquals(activity.getString(R.string.standard_now_drive) + DeviceChecker.getDeviceName(DeviceType.GOOGLE),
                ((TextView) activity.findViewById(R.id.textIrInfo)).getText().toString());
        ListView devices = (ListView) activity.findViewById(R.id.listview_devices);
        // The first row of the device list names the phone's built-in infrared emitter.
        assertTrue(texts(devices.getAdapter().getView(0, null, devices)).contains(activity.getString(R.string.inner_ir)));

        ListView list = (ListView) activity.findViewById(R.id.listview_scene_remotes);
        ListAdapter remotes = list.getAdapter();
        assertEquals(2, remotes.getCount());
        // Row 0 is the TV, so clicking it switches the screen's title back to the TV.
        list.performItemClick(remotes.getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tv.getName(), activity.titleTextView.getText().toString());

        // The delete button is clicked before the row's delete area is tapped.
        activity.findViewById(R.id.imgDel).performClick();
        // Deletes row 1, the box, which was added second.
        delete(list, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, SceneManager.getInstance().getCurrentScene().getRemotes().size());
        // Both the current scene in SceneManager and the first stored scene in DataManager keep
        // only the TV.
        assertEquals(tv.getId(), DataManager.getInstance().getScenes().get(0).getRemotes().get(0).getId());

        activity.findViewById(R.id.imgAdd).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(MachineTypeSelectActivity.class.getName(), add.getComponent().getClassName());
        // The add button starts the type screen with the current scene's id, so a new remote joins
        // this scene.
        assertEquals(scene.getId(), add.getStringExtra("intent_params_scene_id"));
    }
}
