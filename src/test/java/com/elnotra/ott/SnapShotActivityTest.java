package com.elnotra.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.WifiManageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** O6 the box's screen, opened from the app tab's menu: shown, tapped, keys. */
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
        assertEquals(640, shot.bitmap.getWidth());
        OttStand.said();
        // the shot is half the box's screen: a tap at 100,50 of the shown shot lands at 400,200
        long now = SystemClock.uptimeMillis();
        shot.snapShotView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        shot.snapShotView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 50, 0));
        OttStand.settle(300);
        assertTrue(OttStand.said().contains("tap 400,200"));

        shot.findViewById(R.id.home).performClick();
        OttStand.settle(300);
        assertTrue(OttStand.said().contains("key 3"));
    }

    @Test
    public void saysSoWhenTheBoxIsGone() throws Exception {
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shot.bitmap != null;
            }
        });
        android.graphics.Bitmap shown = shot.bitmap;
        ottbox.OttBox.stop();
        shot.findViewById(R.id.right).performClick();
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RuntimeEnvironment.getApplication().getString(R.string.snapshot_failed).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(shown, shot.bitmap);
        OttStand.box();
    }
}
