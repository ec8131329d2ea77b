/*
 * Checks that the control tab's keys, text input, held volume and touch pad turn into the expected
 * lines of the box's output. Each test first calls boxPage, which opens the tab, restarting the
 * box with options when any are given. It then waits until the client reports the box server ready
 * and, unless an --adb option was given, connected. boxSaid builds a poll for OttStand.waitFor
 * that keeps reading the box's output until every given line has appeared. Setup and teardown
 * start and stop OttStand around each test.
 */
package com.elnotra.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.voice.util.SpeechDialog;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.WifiManageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** The box's button remote and text input, its touch pad, on the box page's control tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class WifiRemoteControlActivityTest {

    /**
     * The control tab's activity, set by boxPage; the tests reach keys, pages and the hosting
     * activity through it.
     */
    private WifiRemoteControlActivity control;

    @Before
    public void start() throws Exception {
        OttStand.start();
    }

    /** The box page's control tab; the box is the stand-in started with the given options. */
    private void boxPage(String... box) throws Exception {
        Activity devices = OttStand.devices();
        // With options, the running box is stopped and started again with them before the page
        // opens; with none, the box from setup stays.
        if (box.length > 0) {
            ottbox.OttBox.stop();
            OttStand.box(box);
        }
        WifiManageFragment page = OttStand.open(devices);
        control = (WifiRemoteControlActivity) OttStand.tab(page, WifiManageFragment.controlTabIndex, "control");
        // Any --adb option, such as "--adb off", means the phone is not expected to reach the box
        // by adb, so the wait skips the connected check.
        final boolean adb = !Arrays.asList(box).contains("--adb");
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return IControlApplication.getOttClient().isServerReady() && (!adb || IControlApplication.getOttClient().isConnected());
            }
        });
        OttStand.said();
    }

    @After
    public void stop() throws Exception {
        OttStand.stop();
    }

    private static Callable<Boolean> boxSaid(final String... lines) {
        // One builder per returned Callable: it keeps every poll's output, so lines arriving over
        // several polls all count; their order is not checked.
        final StringBuilder heard = new StringBuilder();
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                heard.append(OttStand.said());
                for (String line : lines) {
                    if (!heard.toString().contains(line)) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    @Test
    public void keysAndTextReachTheBox() throws Exception {
        boxPage();
        control.findViewById(R.id.stb_shang).performClick();
        control.findViewById(R.id.stb_ok).performClick();
        control.findViewById(R.id.home).performClick();
        // The three taps arrive as Android key codes: 19 for up, 66 for enter, 3 for home.
        OttStand.waitFor(boxSaid("key 19", "key 66", "key 3"));

        // adb reached the box: the keys page, shown again (from the touch pad), has its text key on
        control.switchPage(1);
        OttStand.settle(200);
        control.switchPage(0);
        OttStand.settle(200);
        assertTrue(control.findViewById(R.id.input_text).isEnabled());
        control.findViewById(R.id.input_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's input field is the first child of its content view; the text is sent when
        // the positive button is pressed, which also closes the dialog.
        EditText field = (EditText) ((android.view.ViewGroup) dialog.findViewById(R.id.content)).getChildAt(0);
        field.setText("news");
        dialog.findViewById(R.id.positiveButton).performClick();
        OttStand.waitFor(boxSaid("text news"));
        assertFalse(dialog.isShowing());
    }

    /** The plain key screen (RemoteControlActivity): each key its layout names reaches the box. */
    @Test
    public void plainKeyScreenReachesTheBox() throws Exception {
        // it talks to the current box, which the box page sets
        boxPage();
        // The key screen is built on its own, and its keys are pressed only once its output field
        // has been set.
        final RemoteControlActivity keys = Robolectric.buildActivity(RemoteControlActivity.class).setup().get();
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return keys.output != null;
            }
        });
        // find collects every Button in the window's view tree into the given list; each is
        // clicked once, in the order found.
        for (Button key : BaseRemoteActivityTest.find(keys.getWindow().getDecorView(), Button.class, new ArrayList<Button>())) {
            key.performClick();
        }
        // back, home, menu, up, left, ok, right, down
        OttStand.waitFor(boxSaid("key 4", "key 3", "key 82", "key 19", "key 21", "key 66", "key 22", "key 20"));
    }

    @Test
    public void heldVolumeRepeatsUntilReleased() throws Exception {
        boxPage();
        View up = control.findViewById(R.id.stb_yinliangjia);
        long now = SystemClock.uptimeMillis();
        // A press held 1.3 s with one send per 500 ms gives about 2.6 sends, so 2 to 4 are
        // accepted to allow for timing.
        up.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(1300);
        up.dispatchTouchEvent(MotionEvent.obtain(now, now + 1300, MotionEvent.ACTION_UP, 1, 1, 0));
        // The wait after release lets any last send land and shows that the repeat stopped.
        Thread.sleep(1200);
        String said = OttStand.said();
        // Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one
        // counts the occurrences even when the text ends with the key line.
        int sends = said.split("key 24", -1).length - 1;
        assertTrue("a 1.3 s hold sends the key every 500 ms: " + sends, sends >= 2 && sends <= 4);
        // a tap, then a new hold within 500 ms: the tap's worker stops, only the hold's repeats
        now = SystemClock.uptimeMillis();
        up.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(200);
        up.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 1, 1, 0));
        up.dispatchTouchEvent(MotionEvent.obtain(now + 200, now + 200, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(1300);
        up.dispatchTouchEvent(MotionEvent.obtain(now + 200, now + 1500, MotionEvent.ACTION_UP, 1, 1, 0));
        Thread.sleep(1200);
        sends = OttStand.said().split("key 24", -1).length - 1;
        // One send for the tap plus 2 to 4 for the hold gives the accepted 3 to 5; a tap worker
        // still running would push the count higher.
        assertTrue("a tap and a 1.3 s hold: " + sends, sends >= 3 && sends <= 5);
    }

    @Test
    public void touchPadMovesAndClicksTheBoxCursor() throws Exception {
        // the phone reached the box by adb: its pad is on
        boxPage();
        // Page 1 is the touch pad; the settle gives it time to come up before the touches.
        control.switchPage(1);
        OttStand.settle(500);
        View pad = control.findViewById(R.id.layout);
        long now = SystemClock.uptimeMillis();
        // The finger goes from 100,100 to 150,80, a move of +50 across and -20 down; from the
        // cursor's start of 320,180 that gives 370,160.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 130, 110, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 150, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 900, MotionEvent.ACTION_UP, 150, 80, 0));
        OttStand.settle(300);
        // The click comes after the drag has ended, so it lands at the cursor's new position.
        pad.performClick();
        // the box's cursor starts at 320,180
        OttStand.waitFor(boxSaid("click at 370,160"));
    }

    @Test
    public void padIsOffWithoutAdb() throws Exception {
        // With adb off, the pad page shows the not-supported text instead of a working pad.
        boxPage("--adb", "off");
        control.switchPage(1);
        OttStand.settle(200);
        assertEquals(View.VISIBLE, control.findViewById(R.id.text_support).getVisibility());
        assertEquals(control.getString(R.string.touchpad_not_support), ((TextView) control.findViewById(R.id.text_support)).getText().toString());
        View pad = control.findViewById(R.id.layout);
        pad.performClick();
        OttStand.settle(300);
        // Even after the settle, no click line may appear in the output.
        assertFalse(OttStand.said().contains("click at"));
    }

    /**
     * In simplified Chinese the voice button lies below the page: taps at Back (the tab scrolled to
     * its end) and at the touch pad's Vol+ reach the box, and a tap at the button opens the speech dialog.
     */
    @Test
    @Config(qualifiers = "zh-rCN-w320dp-h470dp-mdpi")
    public void voiceButtonLeavesTheKeysFree() throws Exception {
        boxPage();
        Activity main = control.getParent();
        ScrollView keys = (ScrollView) control.findViewById(R.id.fragment_layout);
        // Scrolling by the content's full height is clamped by the ScrollView to its end, which
        // brings Back into view.
        keys.scrollTo(0, keys.getChildAt(0).getHeight());
        // The tap goes through main, the hosting activity, aimed at the given key.
        BaseRemoteActivityTest.tap(main, control.findViewById(R.id.stb_fanhui));
        OttStand.waitFor(boxSaid("key 4"));
        control.switchPage(1);
        OttStand.settle(500);
        BaseRemoteActivityTest.tap(main, control.findViewById(R.id.volume_up));
        OttStand.waitFor(boxSaid("key 24"));
        BaseRemoteActivityTest.tap(main, main.findViewById(R.id.imgview_voice));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SpeechDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
