/*
 * Drives the air conditioner auto-match screen under Robolectric: match builds its launch intent,
 * idle advances the main looper, and press feeds touch events to a test key. The first test starts
 * from a reset store with no scene. It checks that the first candidate sends one code before any
 * tap and that the done button stays disabled until a test key is answered yes. Saving then passes
 * through a new scene to the main screen. The second test gives a brand with no candidate and
 * expects the failed screen with nothing sent.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.data.DataManager;
import com.elnotra.dev.PhoneEmitter;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.RemoteType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Auto match steps through the cloud's candidates with test keys, then saves the match. */
@RunWith(RobolectricTestRunner.class)
public class AutoMatchRemoteActivityTest {

    /**
     * Runs every main-looper task that falls due within that many seconds of looper time; unlike
     * BaseRemoteActivityTest.idle, it never sleeps the test thread, so work on other threads gets
     * no extra time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Dispatches a raw down and then an up at point (1,1), both with event time 0, so that touch
     * listeners, and not only click listeners, see a press; BaseRemoteActivityTest.matchRemote
     * also uses this for its test key.
     */
    static void press(View key) {
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * The extras the screen reads: a null scene id means a user with no scene yet, and the brand
     * json carries only the brand number.
     */
    private static Intent match(String brandNumber, String sceneId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoMatchRemoteActivity_.class);
        intent.putExtra("intent_params_machine_type", RemoteType.air_conditioner.value());
        intent.putExtra("intent_params_scene_id", sceneId);
        intent.putExtra("intent_params_brand_json", "{\"brand_number\":\"" + brandNumber + "\"}");
        return intent;
    }

    @Test
    public void testKeyAnsweredYesSavesTheRemoteAndMakesItCurrent() throws Exception {
        PhoneEmitter emitter = BaseRemoteActivityTest.prepare();
        // a new user, with no scene yet
        AutoMatchRemoteActivity match = Robolectric.buildActivity(AutoMatchRemoteActivity_.class,
                match("a0000000000000000000000000000001", null)).setup().get();
        idle(3);
        // the brand's one library air conditioner is tried: its first key goes out
        assertEquals("5001", match.currentRemote.getId());
        // A code has already gone out: the candidate sends its first key by itself, before any
        // tap.
        assertEquals(1, emitter.count());
        assertFalse(match.btnMatchDone.isEnabled());

        GridView keys = (GridView) match.findViewById(R.id.gridview_auto_match_test_keys);
        // the candidate's keys: the library's multi-model air conditioner with its timer
        assertEquals(7, keys.getAdapter().getCount());
        press(keys.getChildAt(0));
        idle(1);
        assertEquals(2, emitter.count());
        // Only a yes in the dialog that follows the test key enables the done button.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(match.btnMatchDone.isEnabled());

        match.btnMatchDone.performClick();
        idle(3);
        assertTrue(match.isFinishing());
        // the matched remote goes into the new scene and is shown
        AddSceneActivity scene = (AddSceneActivity) BaseRemoteActivityTest.next(match);
        BaseRemoteActivity main = (BaseRemoteActivity) BaseRemoteActivityTest.next(BaseRemoteActivityTest.addScene(scene, "Hall"));
        assertEquals("5001", BaseRemoteActivityTest.shown(main).getId());
        assertNotNull(DataManager.getInstance().getRemote("5001"));
        assertEquals("5001", SceneManager.getInstance().getCurrentScene().getRemotes().get(0).getId());
    }

    @Test
    public void noCandidateOpensTheMatchFailedScreen() throws Exception {
        AppStart.startCloud();
        PhoneEmitter emitter = PhoneEmitter.connect();
        AutoMatchRemoteActivity match = Robolectric.buildActivity(AutoMatchRemoteActivity_.class,
                match("a0000000000000000000000000000003", "none")).setup().get();
        idle(3);
        // With no candidate, the failed screen is the next one started and no code goes out.
        Intent next = shadowOf(match).getNextStartedActivity();
        assertEquals(ExactMatchFailedActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("intent_params_brand_json").contains("a0000000000000000000000000000003"));
        assertEquals(0, emitter.count());
    }
}
