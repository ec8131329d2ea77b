/*
 * Opens the box-screen activity from the first entry of the app tab's controller menu and checks
 * the screenshot's size, how a tap maps to box coordinates, the layout of the key buttons, the
 * home key, text input, and the behaviour once the box is gone. Both tests wait until shot.bitmap
 * is set before touching the screen. What reached the box is read from OttStand.said, which is
 * emptied right before each action so that only that action's output is checked.
 */
package com.elnotra.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.WifiManageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The box's screen, opened from the app tab's menu: shown, tapped, keys, text. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class SnapShotActivityTest {

    private SnapShotActivity shot;

    @Before
    public void fromTheMenu() throws Exception {
        OttStand.start();
        WifiManageFragment page = OttStand.page();
        OttStand.tab(page, WifiManageFragment.appTabIndex, "app");
        OttStand.actionList(page, "controllerMenuPopup").getChildAt(0).performClick();
        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        // The menu entry must start SnapShotActivity; the activity is then built from the recorded
        // intent.
        assertEquals(SnapShotActivity.class.getName(), started.getComponent().getClassName());
        shot = Robolectric.buildActivity(SnapShotActivity.class, started).setup().get();
    }

    @After
    public void stop() throws Exception {
        OttStand.stop();
    }

    @Test
    public void showsAndTapsTheBoxScreen() throws Exception {
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shot.bitmap != null;
            }
        });
        // The screenshot arrives 640 pixels wide.
        assertEquals(640, shot.bitmap.getWidth());
        // Drops the box's output so far, so the next check sees only the tap.
        OttStand.said();
        // the shot is half the box's screen: a tap at 100,50 of the shown shot lands at 400,200
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make one tap.
        shot.snapShotView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        shot.snapShotView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 50, 0));
        OttStand.settle(300);
        assertTrue(OttStand.said().contains("tap 400,200"));

        // the arrow, home and volume keys show on the screen, side by side
        List<Rect> keys = new ArrayList<Rect>();
        // Each key must be visible and taller than 20 pixels, and must not overlap any key checked
        // before it, so every pair is compared once.
        for (int key : new int[]{R.id.left, R.id.up, R.id.down, R.id.right, R.id.back, R.id.home, R.id.volume_down, R.id.volume_up}) {
            Rect shown = new Rect();
            assertTrue(shot.findViewById(key).getGlobalVisibleRect(shown) && shown.height() > 20);
            for (Rect other : keys) {
                assertFalse(Rect.intersects(shown, other));
            }
            keys.add(shown);
        }
        shot.findViewById(R.id.home).performClick();
        OttStand.settle(300);
        // Home sends key code 3, Android's KEYCODE_HOME.
        assertTrue(OttStand.said().contains("key 3"));

        // the text key the layout names: typed on the box
        for (Button button : BaseRemoteActivityTest.find(shot.getWindow().getDecorView(), Button.class, new ArrayList<Button>())) {
            // Every button whose text equals the input_text string is clicked.
            if (button.getText().toString().equals(shot.getString(R.string.input_text))) {
                button.performClick();
            }
        }
        // The text dialog's first EditText takes "news", and its positive button sends it to the
        // box.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) BaseRemoteActivityTest.find(dialog.getWindow().getDecorView(), EditText.class, new ArrayList<EditText>()).get(0)).setText("news");
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        OttStand.settle(300);
        assertTrue(OttStand.said().contains("text news"));
    }

    @Test
    public void saysSoWhenTheBoxIsGone() throws Exception {
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shot.bitmap != null;
            }
        });
        // Keeps the current screenshot to compare after the failed key press.
        android.graphics.Bitmap shown = shot.bitmap;
        ottbox.OttBox.stop();
        shot.findViewById(R.id.right).performClick();
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RuntimeEnvironment.getApplication().getString(R.string.snapshot_failed).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A failed refresh leaves the screenshot as it was and shows only the snapshot_failed
        // toast.
        assertEquals(shown, shot.bitmap);
        OttStand.box();
    }
}
