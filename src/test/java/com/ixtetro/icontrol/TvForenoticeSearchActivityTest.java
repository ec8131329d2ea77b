/*
 * Runs programme search end to end on a first start. A set-top-box remote is matched, the speech
 * engine is given a query, and a tap on the floating voice button opens the search screen and then
 * its results. Typed queries on that same search screen then open further result screens. results
 * waits until a results screen's loading dialog has closed, and typedSearch sets the input, taps
 * search and returns those results.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.assistant.icontrol.R;
import com.iflytek.cloud.SpeechUnderstander;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Programme search, spoken and typed, on a new user's first start from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class TvForenoticeSearchActivityTest {

    /** The results screen the search screen opened, once loaded. */
    private static TvForenoticeMoreActivity results() throws Exception {
        final TvForenoticeMoreActivity results = (TvForenoticeMoreActivity) TvGuideTest.next();
        // The programme list fills on another thread, so reading it before the dialog closes would
        // see it empty.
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
        BaseRemoteActivity main = BaseRemoteActivityTest.matchRemote(TvGuideTest.firstStart(), R.id.rlayout_stb, "Nova");
        // The speech understander will report a heard "cooking" with a keywords slot of "cooking",
        // so every result is expected to be the programme Cooking Hour.
        SpeechUnderstander.hear("cooking", "video", null, Collections.singletonMap("keywords", "cooking"));
        main.floatView.performClick();
        // The voice answer comes asynchronously, so the wait lasts until the tap has started some
        // screen.
        TvGuideTest.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        TvForenoticeSearchActivity search = (TvForenoticeSearchActivity) TvGuideTest.next();
        TvForenoticeMoreActivity found = results();
        assertTrue(found.forenotices.size() > 0);
        for (TvForenotice programme : found.forenotices) {
            assertEquals("Cooking Hour", programme.getPn());
        }
        assertTrue(TvGuideTest.shows(found, "Cooking Hour"));

        // "weather" finds nothing: the list is empty and the no-forenotice toast is shown. The
        // "drama" search that follows shows that searching still works after an empty result.
        assertTrue(typedSearch(search, "weather").forenotices.isEmpty());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_info_no_forenotice), ShadowToast.getTextOfLatestToast());
        assertTrue(TvGuideTest.shows(typedSearch(search, "drama"), "Drama"));
    }

}
