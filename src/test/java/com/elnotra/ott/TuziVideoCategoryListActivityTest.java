/*
 * Drives the box page's video tab end to end: setup starts OttStand, opens the tab and waits for
 * its first two tag rows, and the tests then act on views and poll the box's output. rows, cover
 * and waitForRows read the tag list through its laid-out children, so they see only the rows now
 * on screen. waitForPlay polls the output until a play line with a given video id has arrived. The
 * series, detail and search screens are built by hand from the intents the tab or menu records,
 * since the test runner does not start them. Teardown stops OttStand, pairing with the start in
 * setup.
 */
package com.elnotra.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.tuzi.entity.VideoSource;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.TuziVideoSearchActivity;
import com.ixtetro.icontrol.WifiManageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The video catalogue on the box page's video tab: categories, tags, search, detail, play on the box. */
@RunWith(RobolectricTestRunner.class)
// a tall phone: the tab shows several tag rows under the main screen's header
@Config(shadows = ShadowSdkSandboxActivityAuthority.class, qualifiers = "h900dp")
public class TuziVideoCategoryListActivityTest {

    /**
     * Cell ids of one tag row, read as two lines of three; cover's cell argument indexes this
     * array, so 0 is the first cell of the first line and 5 the last of the second.
     */
    private static final int[] CELLS = {R.id.video1_1, R.id.video1_2, R.id.video1_3, R.id.video2_1, R.id.video2_2, R.id.video2_3};

    private WifiManageFragment page;
    /**
     * The tab's activity, cast from what OttStand.tab returns for the video tab index; the helpers
     * below look up the tag list in it.
     */
    private TuziVideoCategoryListActivity videos;

    @Before
    public void videoTab() throws Exception {
        OttStand.start();
        page = OttStand.page();
        videos = (TuziVideoCategoryListActivity) OttStand.tab(page, WifiManageFragment.videoTabIndex, "video");
        // Setup blocks until both first tag rows are laid out, so every test starts from a loaded
        // catalogue.
        waitForRows("热播", "最新");
        OttStand.said();
    }

    @After
    public void stop() throws Exception {
        OttStand.stop();
    }

    /** The tag rows of the tab, each "tag: video, video". */
    private List<String> rows() {
        // Builds one string per laid-out row: a row tagged 热播 with one visible cell gives "热播:
        // [Harbour Lights]", the names formatted by List.toString.
        List<String> rows = new ArrayList<String>();
        ListView list = (ListView) videos.findViewById(R.id.classified_forenotices);
        // Child indexes start after the header views, and only children the ListView has laid out
        // are read, which is why the class asks for a tall screen.
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            List<String> names = new ArrayList<String>();
            for (int cell : CELLS) {
                View video = row.findViewById(cell);
                // Cells a row does not fill are hidden, not removed, so only visible ones give a
                // name; a row with no visible cell yields "tag: []".
                if (video.getVisibility() == View.VISIBLE) {
                    names.add(((TextView) video.findViewById(R.id.txtview_gridview_item_fore_pn)).getText().toString());
                }
            }
            rows.add(((TextView) row.findViewById(R.id.txt_type)).getText() + ": " + names);
        }
        return rows;
    }

    private void waitForRows(final String... tags) throws Exception {
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each tag must appear followed by the colon rows() puts after it, and all the
                // given tags must be present in the same poll.
                String shown = rows().toString();
                for (String tag : tags) {
                    if (!shown.contains(tag + ":")) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Returns the cover image of the cell at that index in the first laid-out row whose tag equals
     * the given one exactly; a missing or scrolled-away row fails with an AssertionError instead
     * of returning null.
     */
    private View cover(String tag, int cell) {
        ListView list = (ListView) videos.findViewById(R.id.classified_forenotices);
        for (int i = list.getHeaderViewsCount(); i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_type)).getText().toString().equals(tag)) {
                return row.findViewById(CELLS[cell]).findViewById(R.id.imgview_gridview_item_fore_img);
            }
        }
        throw new AssertionError("no row " + tag);
    }

    private static String waitForPlay(final String what) throws Exception {
        // The builder keeps what every poll read, so the play line and its video id can arrive in
        // separate polls and still match; the whole text is returned for further checks.
        final StringBuilder said = new StringBuilder();
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                said.append(OttStand.said());
                // the play line is whole once its last field, the video id, is in
                return said.indexOf("play on com.luxtone.tuzi3") >= 0 && said.indexOf("\"vid\":\"" + what + "\"") >= 0;
            }
        });
        return said.toString();
    }

    @Test
    public void categoryTagsAndPlayOnTheBox() throws Exception {
        // The first two rows hold one and two videos; rows() is rebuilt on each call.
        assertTrue(rows().contains("热播: [Harbour Lights]"));
        assertTrue(rows().contains("最新: [Harbour Lights, Night Market]"));

        // the category button's popup: its names read on its own background; a tap on the first picks it
        BaseRemoteActivityTest.tap(page.getActivity(), videos.findViewById(R.id.img_button));
        assertTrue(videos.categoryPopup.isShowing());
        ListView categories = (ListView) videos.categoryPopupView.findViewById(R.id.list_category);
        // Gives the popup's list time to lay out its children before their colours are read.
        OttStand.settle(200);
        int panel = ((ColorDrawable) videos.categoryPopupView.getBackground()).getColor();
        for (int i = 0; i < categories.getChildCount(); i++) {
            // Each category name must reach a contrast ratio of at least 3 against the popup's
            // background colour; calculateContrast compares the two colours' luminance and needs
            // an opaque background.
            assertTrue(ColorUtils.calculateContrast(((TextView) categories.getChildAt(i).findViewById(R.id.video)).getCurrentTextColor(), panel) >= 3);
        }
        // Child index minus the first visible position addresses adapter position 0: with the list
        // at its top, that is child 0.
        BaseRemoteActivityTest.tap(page.getActivity(), categories.getChildAt(-categories.getFirstVisiblePosition()).findViewById(R.id.video));
        // Picking the category replaces the rows with that category's tags.
        waitForRows("动作", "喜剧");
        assertTrue(rows().contains("动作: [Mountain Road]"));

        // A film's cover plays straight away; the wait ends once the play line with id t101 is in.
        cover("动作", 0).performClick();
        waitForPlay("t101");
    }

    @Test
    public void seriesEpisodePlaysOnTheBox() throws Exception {
        cover("热播", 0).performClick();
        // A series' cover starts its detail screen for a result from the page's activity; the
        // runner only records the intent, so the test builds the activity from it.
        Intent detail = shadowOf(page.getActivity()).getNextStartedActivityForResult().intent;
        TuziVideoTvDetailActivity series = Robolectric.buildActivity(TuziVideoTvDetailActivity.class, detail).setup().get();
        series.findViewById(R.id.tvs).performClick();
        final GridView episodes = (GridView) series.findViewById(R.id.fragment_tvs_grid);
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Twelve episodes in the adapter and more than two laid-out children are needed
                // for getChildAt(2), the third episode, to exist.
                return episodes.getAdapter().getCount() == 12 && episodes.getChildCount() > 2;
            }
        });
        episodes.getChildAt(2).findViewById(R.id.rlayout_img).performClick();
        String play = waitForPlay("t201");
        // The accumulated output is the failure message, so a missing field shows what the box did
        // say.
        assertTrue(play, play.contains("\"source\":\"tuzi\"") && play.contains("\"score\":\"0\""));
        // the video tab's header shows what plays
        OttStand.settle(300);
        assertEquals(View.VISIBLE, videos.findViewById(R.id.header_video).getVisibility());
        assertEquals("Harbour Lights", ((TextView) videos.findViewById(R.id.txt_video_name)).getText().toString());
        // another episode picked from the header's strip plays with its source
        final ViewGroup strip = (ViewGroup) videos.findViewById(R.id.tvslist);
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one child is needed for getChildAt(1) below to exist.
                return strip.getChildCount() > 1;
            }
        });
        strip.getChildAt(1).findViewById(R.id.title).performClick();
        play = waitForPlay("t201");
        assertTrue(play, play.contains("\"source\":\"tuzi\"") && play.contains("\"score\":\"0\""));
    }

    @Test
    public void seriesEpisodesAreListedAgainAfterARotation() throws Exception {
        cover("热播", 0).performClick();
        Intent detail = shadowOf(page.getActivity()).getNextStartedActivityForResult().intent;
        // recreate() tears the built detail activity down and builds it again, as a configuration
        // change would, before its episode tab is opened.
        final TuziVideoTvDetailActivity series = Robolectric.buildActivity(TuziVideoTvDetailActivity.class, detail).setup().recreate().get();
        series.findViewById(R.id.tvs).performClick();
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GridView episodes = (GridView) series.findViewById(R.id.fragment_tvs_grid);
                // The grid is looked up on each poll, since it may be null until the recreated
                // screen has added the episode view.
                return episodes != null && episodes.getAdapter().getCount() == 12;
            }
        });
    }

    @Test
    public void searchFromTheVideoMenu() throws Exception {
        // actionList gives the list of the named popup on the page; the row for a source is taken
        // at the index of that source's enum value.
        ListView sources = OttStand.actionList(page, "videoMenuPopup");
        sources.getChildAt(VideoSource.SEARCH.getValue()).performClick();
        OttStand.settle(100);
        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        final TuziVideoSearchActivity search = Robolectric.buildActivity(TuziVideoSearchActivity.class, started).setup().get();
        ((EditText) search.findViewById(R.id.edittext)).setText("road");
        search.findViewById(R.id.search).performClick();
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                GridView grid = (GridView) search.findViewById(R.id.gridview_tv_forenotice);
                // One result: the adapter holds one item and the grid has laid out one child, so
                // child 0 can be read below.
                return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() == 1 && grid.getChildCount() == 1;
            }
        });
        GridView found = (GridView) search.findViewById(R.id.gridview_tv_forenotice);
        assertEquals("Mountain Road", ((TextView) found.getChildAt(0).findViewById(R.id.txtview_gridview_item_fore_pn)).getText().toString());
        found.getChildAt(0).findViewById(R.id.imgview_gridview_item_fore_img).performClick();
        waitForPlay("t101");
    }

    @Test
    public void youkuSourceFromTheVideoMenu() throws Exception {
        OttStand.actionList(page, "videoMenuPopup").getChildAt(VideoSource.YOUKU.getValue()).performClick();
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Switching the source reloads both first rows with that source's videos; the wait
                // ends only when both show.
                return rows().contains("热播: [City Stories]") && rows().contains("最新: [Morning Bell]");
            }
        });
        // The chosen source is also kept by the cache manager, as its enum value.
        assertEquals(VideoSource.YOUKU.getValue(), com.elnotra.tuzi.entity.TuziVideosCacherManager.getVideoSource());
    }
}
