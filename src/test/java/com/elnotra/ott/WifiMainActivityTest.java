package com.elnotra.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.WifiManageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The box's apps on the box page's app tab: list, launch, reorder, uninstall. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class WifiMainActivityTest {

    private DragGridView grid;

    private WifiMainActivity apps;

    @Before
    public void start() throws Exception {
        OttStand.start();
    }

    /** The app tab of the box page; once the box is listed, it is started again with the given options (stubs/ottbox/OttBox). */
    private void appTab(String... box) throws Exception {
        Activity devices = OttStand.devices();
        if (box.length > 0) {
            ottbox.OttBox.stop();
            OttStand.box(box);
        }
        WifiManageFragment page = OttStand.open(devices);
        apps = (WifiMainActivity) OttStand.tab(page, WifiManageFragment.appTabIndex, "app");
        grid = (DragGridView) apps.findViewById(R.id.gridView1);
    }

    private void waitForApps() throws Exception {
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == 3;
            }
        });
        OttStand.said();
    }

    @After
    public void stop() throws Exception {
        OttStand.stop();
    }

    private List<String> shown() {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.textView1)).getText().toString());
        }
        return names;
    }

    /** What the box itself lists, in its order. */
    private static List<String> onTheBox() {
        List<String> names = new ArrayList<String>();
        for (AppInfo app : new OttClient(OttStand.HOST, "check").loadChannels()) {
            names.add(app.getName());
        }
        return names;
    }

    /** Long-presses the cell and drops it at (x, y) of the grid. */
    private void drag(int cell, float x, float y) {
        View view = grid.getChildAt(cell);
        float fromX = view.getLeft() + view.getWidth() / 2f;
        float fromY = view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.findViewById(R.id.layout).performLongClick();
        // a finger's drag moves more than once: the grid takes the touch from the cell at the first move
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_MOVE, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void listLaunchReorderUninstall() throws Exception {
        appTab();
        waitForApps();
        assertEquals(onTheBox(), shown());

        com.ixtetro.icontrol.BaseRemoteActivityTest.tap(apps, grid.getChildAt(1).findViewById(R.id.layout));
        OttStand.settle(300);
        assertTrue(OttStand.said().contains("open com.luxtone.tuzi3"));

        View first = grid.getChildAt(0);
        drag(2, first.getLeft() + first.getWidth() / 2f, first.getTop() + first.getHeight() / 2f);
        OttStand.settle(300);
        assertEquals("[Youku, Settings, Tuzi Video]", shown().toString());
        assertEquals(shown(), onTheBox());

        drag(2, 10, -20);
        OttStand.settle(300);
        assertEquals("[Youku, Settings]", shown().toString());
        assertEquals(shown(), onTheBox());
    }

    @Test
    public void systemAppStaysOnTheBox() throws Exception {
        appTab();
        waitForApps();
        drag(0, 10, -20);
        OttStand.settle(300);
        assertEquals("[Settings, Tuzi Video, Youku]", onTheBox().toString());
        assertEquals(3, grid.getChildCount());
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.err_sys_app), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The box's helper does not answer yet (nor can the app install it): the first load fails; once it
     * answers, a tap reloads. In simplified Chinese the panel lies clear of the voice button.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h640dp-mdpi")
    public void failedListReloadsOnTap() throws Exception {
        appTab("--helper", "none", "--adb", "off");
        final View failed = apps.findViewById(R.id.rlayout_loading_failed);
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failed.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, grid.getChildCount());
        assertEquals(View.GONE, apps.findViewById(R.id.rlayout_loading).getVisibility());
        TextView word = (TextView) ((ViewGroup) failed).getChildAt(0);
        assertEquals(apps.getString(R.string.ott_apps_load_failed), word.getText().toString());
        assertTrue(word.isShown());
        assertTrue(BaseRemoteActivityTest.clearOfVoiceButton(apps.getParent(), failed));
        // the box again, its helper answering
        ottbox.OttBox.stop();
        OttStand.box();
        BaseRemoteActivityTest.tap(apps.getParent(), word);
        waitForApps();
        assertEquals(onTheBox(), shown());
        assertEquals(View.GONE, failed.getVisibility());
    }
}
