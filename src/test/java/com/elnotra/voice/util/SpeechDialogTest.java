/*
 * Drives spoken commands end to end: each test queues a recognition result with
 * SpeechUnderstander.hear (text, then service, operation and a slot map), presses the voice button
 * through say, waits until the dialog's example text holds the expected reply, and then checks
 * what reached the box through OttStand.said() or the app's state. boxPage runs before every test
 * and stop after it, so each test gets its own box session and voice button. The static helpers
 * slots, say and text are also called from VoiceSwitchTest, so their signatures are shared.
 */
package com.elnotra.voice.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.FloatView;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.SceneManager;
import com.elnotra.ott.OttStand;
import com.elnotra.ott.ShadowSdkSandboxActivityAuthority;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUtility;
import com.ixtetro.icontrol.TuziVideoSearchActivity;
import com.ixtetro.icontrol.WifiManageFragment;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** A spoken command, typed into the speech stand-in, through the main screen's voice button to the box. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class SpeechDialogTest {

    /**
     * Rebuilt in boxPage before every test on the wifi page's activity, and pressed only through
     * say.
     */
    private FloatView voiceButton;

    @Before
    public void boxPage() throws Exception {
        OttStand.start();
        WifiManageFragment page = OttStand.page();
        // Setup blocks here until the box client reports ready and has listed exactly three
        // channels; the utility and button are built only after that.
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return IControlApplication.getOttClient().isServerReady() && IControlApplication.getOttClient().getChannels().size() == 3;
            }
        });
        // SpeechUtility has to exist before the button is pressed; the app id comes from
        // R.string.app_id and is joined with force_login=true into one comma-separated parameter
        // string.
        SpeechUtility.createUtility(RuntimeEnvironment.getApplication(), "appid=" + RuntimeEnvironment.getApplication().getString(R.string.app_id) + ",force_login=true");
        voiceButton = new FloatView(page.getActivity());
        // The return value is discarded here.
        OttStand.said();
    }

    @After
    public void stop() throws Exception {
        // As an @After method this runs after every test, pass or fail, so the session opened in
        // boxPage is ended even when an assertion throws.
        OttStand.stop();
    }

    /**
     * Pairs the arguments up in order: slots("name", "youku") gives {name=youku}. A repeated key
     * keeps its last value, and an odd count throws ArrayIndexOutOfBoundsException when pairs[i +
     * 1] runs past the end.
     */
    static Map<String, String> slots(String... pairs) {
        Map<String, String> slots = new HashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2) {
            slots.put(pairs[i], pairs[i + 1]);
        }
        return slots;
    }

    private String say(String answer) throws Exception {
        return say(voiceButton, answer);
    }

    /** Presses the voice button and waits until the dialog shows its answer to the utterance. */
    static String say(FloatView voiceButton, final String answer) throws Exception {
        // The click must come first: getLatestDialog right after it picks up the dialog this click
        // opened.
        voiceButton.performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The check uses contains rather than equals, so the expected answer may sit
                // inside a longer text.
                return ((TextView) dialog.findViewById(R.id.txt_example)).getText().toString().contains(answer);
            }
        });
        // the microphone leaves the answer free
        Rect shown = new Rect();
        Rect microphone = new Rect();
        dialog.findViewById(R.id.txt_example).getGlobalVisibleRect(shown);
        dialog.findViewById(R.id.img_voice_bg).getGlobalVisibleRect(microphone);
        // Fails if the visible rectangle of the microphone background overlaps the visible
        // rectangle of the answer text.
        assertFalse(Rect.intersects(shown, microphone));
        // Returns the whole text, which can be longer than answer.
        return ((TextView) dialog.findViewById(R.id.txt_example)).getText().toString();
    }

    static String text(int id) {
        // Read from the app's resources, so expected answers follow the configuration the test
        // runs in.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void keysAppsAndVideoSearchOnTheBox() throws Exception {
        // The keyType slot carries KeyType.vol_up's numeric value as a string, and the box log is
        // then expected to contain "key 24".
        SpeechUnderstander.hear("volume up", "control", null, slots("keyType", String.valueOf(KeyType.vol_up.value())));
        say(text(R.string.voice_result_ok));
        // settle gives the sent key time to reach the box before said() is read.
        OttStand.settle(200);
        assertTrue(OttStand.said().contains("key 24"));

        SpeechUnderstander.hear("open youku", "app", "launch", slots("name", "youku"));
        say(text(R.string.voice_result_ok));
        assertTrue(OttStand.said().contains("launch com.youku.tv.ykew"));

        SpeechUnderstander.hear("open netflix", "app", "launch", slots("name", "netflix"));
        // The same launch request for netflix is answered with the not-installed text rather than
        // OK.
        say(text(R.string.voice_wifi_stb_not_install));

        SpeechUnderstander.hear("find road", "video", null, slots("keywords", "road"));
        say(text(R.string.voice_result_ok));
        OttStand.settle(600);
        // The video search opens TuziVideoSearchActivity with the keyword in the search_keyword
        // extra; settle(600) comes first so the start has happened before the queue is read.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TuziVideoSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("road", search.getStringExtra("search_keyword"));
    }

    @Test
    public void switchesTheRoom() throws Exception {
        // The two rooms go straight into the list getScenes returns; the finally block takes them
        // out and clears the current scene even if an assertion fails.
        List<RemoteInfo> rooms = SceneManager.getInstance().getScenes();
        RemoteInfo living = new RemoteInfo();
        living.setId("room-1");
        living.setName("Living room");
        RemoteInfo bedroom = new RemoteInfo();
        bedroom.setId("room-2");
        bedroom.setName("Bedroom");
        rooms.add(living);
        rooms.add(bedroom);
        try {
            IControlApplication.setCurrentSceneId("room-1");
            // The roomName slot "Bed" is only the start of "Bedroom", yet the switch lands on
            // room-2.
            SpeechUnderstander.hear("go to the bedroom", "machine", null, slots("roomName", "Bed"));
            say(text(R.string.room_change_ok));
            assertEquals("room-2", IControlApplication.getCurrentSceneId());
        } finally {
            rooms.remove(living);
            rooms.remove(bedroom);
            IControlApplication.setCurrentSceneId(null);
        }
    }

    @Test
    public void unknownRoomAndNotUnderstood() throws Exception {
        SpeechUnderstander.hear("go to the attic", "machine", null, slots("roomName", "attic"));
        say(text(R.string.room_no_name));

        // hear with text only queues a result with no service, and the dialog then shows the fixed
        // failure text passed to say below.
        SpeechUnderstander.hear("sing a song");
        say("语义分析失败");
        // Neither the unknown room nor the ununderstood phrase sends anything to the box.
        assertTrue(OttStand.said().isEmpty());
    }
}
