package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.iflytek.cloud.SpeechUnderstander;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/** T2: programme search, spoken and typed, on a new user's first start from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class TvForenoticeSearchActivityTest {

    /** A Nova set-top box added through the add-remote screens: type, brand, exact match, scene. */
    static BaseRemoteActivity setTopBox(Activity from, int addButton) throws Exception {
        from.findViewById(addButton).performClick();
        Activity screen = TvGuideTest.next();
        while (!(screen instanceof BaseRemoteActivity)) {
            if (screen instanceof AddSceneActivity) {
                ListView images = (ListView) screen.findViewById(R.id.sceneImg_ListView);
                shadowOf(images).populateItems();
                images.performItemClick(images.getChildAt(0), 0, 0);
                ((EditText) screen.findViewById(R.id.input_sceneName_EditText)).setText("Lounge");
                screen.findViewById(R.id.add_bttn).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
                screen = TvGuideTest.next();
                continue;
            }
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            screen.findViewById(R.id.rlayout_stb).performClick();
            // the provider screen, which has no city here, goes on to the brands
            Activity brandScreen = AppStart.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 1);
            ListView brands = (ListView) brandScreen.findViewById(R.id.listview_brand_select);
            assertNotNull(screen + " led to " + brandScreen, brands);
            for (int i = 0; i < brands.getAdapter().getCount(); i++) {
                if ("Nova".equals(((BrandInfo) brands.getAdapter().getItem(i)).getBrand_en())) {
                    brands.performItemClick(null, i, 0);
                }
            }
            ExactMatchRemoteActivity match = (ExactMatchRemoteActivity) TvGuideTest.next();
            for (int i = 0; i < 12 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
                AutoMatchRemoteActivityTest.press(match.findViewById(R.id.keyview_test_key));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
                Thread.sleep(550);
                match.findViewById(R.id.btn_exact_match_confirm_code_yes).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            }
            screen = TvGuideTest.next();
        }
        return (BaseRemoteActivity) screen;
    }

    /** The results screen the search screen opened, once loaded. */
    private static TvForenoticeMoreActivity results() throws Exception {
        final TvForenoticeMoreActivity results = (TvForenoticeMoreActivity) TvGuideTest.next();
        TvGuideTest.await(() -> !results.loadingDialog.isShowing());
        return results;
    }

    private static TvForenoticeMoreActivity typedSearch(TvForenoticeSearchActivity search, String text) throws Exception {
        Thread.sleep(550);
        search.searchInput.setText(text);
        search.findViewById(R.id.btn_remotes_lib_search).performClick();
        return results();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void spokenAndTypedSearchesOnAFirstStartFindProgrammes() throws Exception {
        BaseRemoteActivity main = setTopBox(TvGuideTest.firstStart(), R.id.btn_remote_guid_add);
        SpeechUnderstander.hear("cooking", "video", null, Collections.singletonMap("keywords", "cooking"));
        main.floatView.performClick();
        TvGuideTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        TvForenoticeSearchActivity search = (TvForenoticeSearchActivity) TvGuideTest.next();
        TvForenoticeMoreActivity found = results();
        assertTrue(found.forenotices.size() > 0);
        for (TvForenotice programme : found.forenotices) {
            assertEquals("Cooking Hour", programme.getPn());
        }
        assertTrue(TvGuideTest.shows(found, "Cooking Hour"));

        assertTrue(typedSearch(search, "weather").forenotices.isEmpty());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_info_no_forenotice), ShadowToast.getTextOfLatestToast());
        assertTrue(TvGuideTest.shows(typedSearch(search, "drama"), "Drama"));
    }

}
