package com.ixtetro.icontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.ixtetro.icontrol.BaseRemoteActivityTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.data.DataManager;
import com.elnotra.dev.PhoneEmitter;
import com.elnotra.dev.UsbDongle;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.net.LocalIrDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;


/** Exact match, one key type at a time, narrowed by the cloud, then saved. */
@RunWith(RobolectricTestRunner.class)
public class ExactMatchRemoteActivityTest {

    private static ExactMatchRemoteActivity start(String sceneId) throws Exception {
        AppStart.startCloud();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExactMatchRemoteActivity_.class);
        intent.putExtra("intent_params_machine_type", RemoteType.tv.value());
        intent.putExtra("intent_params_scene_id", sceneId);
        intent.putExtra("intent_params_brand_json", "{\"brand_number\":\"a0000000000000000000000000000001\"}");
        ExactMatchRemoteActivity match = Robolectric.buildActivity(ExactMatchRemoteActivity_.class, intent).setup().get();
        idle(2000);
        return match;
    }

    /** Taps the key under test (it is sent), then answers whether the device reacted. */
    private static void answer(ExactMatchRemoteActivity match, boolean reacted) throws Exception {
        AutoMatchRemoteActivityTest.press(match.findViewById(R.id.keyview_test_key));
        idle(600);
        // the screen takes taps half a second apart
        Thread.sleep(550);
        BaseRemoteActivityTest.tap(match, match.findViewById(reacted ? R.id.btn_exact_match_confirm_code_yes : R.id.btn_exact_match_confirm_code_no));
        idle(1200);
    }

    @Test
    public void wrongPowerSkipsToTheNextRemoteWhoseConfirmedKeysSaveIt() throws Exception {
        PhoneEmitter emitter = BaseRemoteActivityTest.prepare();
        // a new user, with no scene yet
        ExactMatchRemoteActivity match = start(null);

        assertEquals("1001", match.currentRemote.getId());
        answer(match, false);
        // the brand's other TV, whose power code differs
        assertEquals("1002", match.currentRemote.getId());
        for (int i = 0; i < 10 && shadowOf(match).peekNextStartedActivity() == null; i++) {
            answer(match, true);
            assertEquals("1002", match.currentRemote.getId());
        }
        assertTrue(emitter.count() >= 3);
        // the matched remote goes into the new scene and is shown
        AddSceneActivity scene = (AddSceneActivity) BaseRemoteActivityTest.next(match);
        BaseRemoteActivity main = (BaseRemoteActivity) BaseRemoteActivityTest.next(BaseRemoteActivityTest.addScene(scene, "Study"));
        assertEquals("1002", BaseRemoteActivityTest.shown(main).getId());
        // the whole remote is kept, not only the keys that were tested
        assertEquals(12, DataManager.getInstance().getRemote("1002").getKeys().size());
        assertEquals(1, SceneManager.getInstance().getCurrentScene().getRemotes().size());
    }

    @Test
    public void noConfirmedKeyOpensTheMatchFailedScreen() throws Exception {
        PhoneEmitter.connect();
        ExactMatchRemoteActivity match = start("none");
        // each key type of each candidate gets a no: every type is given up in turn
        for (int i = 0; i < 12 && shadowOf(match).peekNextStartedActivity() == null; i++) {
            answer(match, false);
        }
        Intent next = shadowOf(match).getNextStartedActivity();
        assertEquals(ExactMatchFailedActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(RemoteType.tv.value(), next.getIntExtra("intent_params_machine_type", 0));
    }

    @Test
    @Config(shadows = UsbDongle.class)
    public void sixNoesWithALearningDongleOfferAssistAndAnUnknownLearnedCodeShowsTheNotFoundBanner() throws Exception {
        BaseRemoteActivityTest.host();
        UsbDongle.plugIn();
        PhoneEmitter.check(false);
        ExactMatchRemoteActivity match = (ExactMatchRemoteActivity) BaseRemoteActivityTest.matchScreen(BaseRemoteActivityTest.launch(), R.id.rlayout_tv, null);
        idle(1000);
        // any brand: the library's six TVs, each power code refused
        for (int i = 0; i < 6; i++) {
            answer(match, false);
        }
        assertTrue(match.assistLayout.isShown());
        assertFalse(match.testKeyLayout.isShown());

        // assist taken: the user's own remote gives a power code that no library TV has (the
        // phone's code list has it for a set-top box)
        Remote box = LocalIrDb.getInstance(RuntimeEnvironment.getApplication()).getRemote("irdb2", "en");
        UsbDongle.heard = NormalIrRemoteFragmentTest.keyOf(box, KeyType.power).getInfrareds().get(0).getInfraredValues();
        BaseRemoteActivityTest.tap(match, match.confirmButton);
        for (int i = 0; i < 50 && !match.notFoundLayout.isShown(); i++) {
            idle(100);
        }
        // the learned code went to the cloud's assist match, which found no remote
        assertArrayEquals(UsbDongle.heard, match.lastIrData.getData());
        TextView words = BaseRemoteActivityTest.find(match.notFoundLayout, TextView.class, new ArrayList<TextView>()).get(0);
        assertTrue(words.isShown());
        assertEquals(match.getString(R.string.auto_match_not_found_controller), words.getText().toString());
    }
}
