package com.elnotra.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The app store on the box page's store tab: categories, search, install on the box. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class AppStoreActivityTest {

    /**
     * Set afresh by storeTab before every test and shared by all tests in the class.
     */
    private WifiManageFragment page;
    private ListView list;

    @Before
    public void storeTab() throws Exception {
        OttStand.start();
        page = OttStand.page();
        // The store tab's activity is looked up by its tab index and the tag "store", and its
        // ListView is the one holding the app rows.
        list = (ListView) OttStand.tab(page, WifiManageFragment.storeTabIndex, "store").findViewById(R.id.listView1);
        // The unfiltered store is expected to list exactly three apps before any test starts.
        waitForRows(3);
    }

    @After
    public void stop() throws Exception {
        OttStand.stop();
    }

    private void waitForRows(final int rows) throws Exception {
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Footers count in getCount, so they are subtracted; for example, 4 items with 1
                // footer give 3 rows. The child count check makes sure the list has laid out
                // views, because row reads views rather than only the adapter.
                return list.getAdapter().getCount() - list.getFooterViewsCount() == rows && list.getChildCount() > 0;
            }
        });
    }

    /** The named app's row, scrolled into view as a finger would (the list shows about two rows at a time). */
    private View row(String name) {
        // Walks every adapter position, footers included; the instanceof check skips items that
        // are not apps.
        for (int at = 0; at < list.getAdapter().getCount(); at++) {
            Object app = list.getAdapter().getItem(at);
            if (app instanceof AppInfo && ((AppInfo) app).getName().equals(name)) {
                // setSelection scrolls the row into view and frames lets layout run, so the child
                // exists. The child index is relative to the first visible position; for example,
                // position 5 with first visible 4 is child 1.
                list.setSelection(at);
                BaseRemoteActivityTest.frames(page.getActivity());
                return list.getChildAt(at - list.getFirstVisiblePosition());
            }
        }
        // Reached only when no AppInfo in the adapter has that exact name.
        throw new AssertionError("no row " + name);
    }

    /**
     * Asks the box itself, through a separate OttClient, which packages it has, independent of the
     * client the app holds.
     */
    private static List<String> onTheBox() {
        List<String> packages = new ArrayList<String>();
        for (AppInfo app : new OttClient(OttStand.HOST, "check").loadChannels()) {
            packages.add(app.getPackageName());
        }
        return packages;
    }

    @Test
    public void categoryThenInstallOnTheBox() throws Exception {
        // The action button on the store tab opens the category popup, read from the page's
        // private field classifyPopup; settle lets its grid lay out.
        page.onActionClick(page.getView());
        GridView categories = (GridView) ((PopupWindow) OttStand.field(page, "classifyPopup")).getContentView().findViewById(R.id.gridView1);
        OttStand.settle(100);
        // Grid cells follow AppCategory's declaration order, so the ordinal picks the LIFE cell.
        categories.getChildAt(AppCategory.LIFE.ordinal()).findViewById(R.id.textView1).performClick();
        // The LIFE category shows two of the three apps.
        waitForRows(2);
        // The download count is taken before installing, to compare after the refresh.
        String count = ((TextView) row("Weather").findViewById(R.id.app_count)).getText().toString();

        row("Weather").findViewById(R.id.app_install).performClick();
        // The row is looked up again on every poll, since the list may rebind its views while the
        // install runs.
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) row("Weather").findViewById(R.id.app_install)).getText().toString()
                        .equals(RuntimeEnvironment.getApplication().getString(R.string.app_store_installed));
            }
        });
        assertTrue(onTheBox().contains("org.sample.weather"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.mi_install_ok), ShadowToast.getTextOfLatestToast());
        // the store counted the download
        ((AppStoreActivity) OttStand.tab(page, WifiManageFragment.storeTabIndex, "store")).refresh(AppCategory.LIFE);
        OttStand.settle(500);
        // Non-digits are stripped from both texts; for example, a count read as "12" before must
        // read 13 after the refresh.
        assertEquals(Integer.parseInt(count.replaceAll("\\D", "")) + 1,
                Integer.parseInt(((TextView) row("Weather").findViewById(R.id.app_count)).getText().toString().replaceAll("\\D", "")));
    }

    @Test
    public void installFailsWhenTheBoxIsGone() throws Exception {
        // The box is stopped before the click, so the install request has nothing to reach.
        ottbox.OttBox.stop();
        row("Music").findViewById(R.id.app_install).performClick();
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return RuntimeEnvironment.getApplication().getString(R.string.app_store_install_failed).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the failure the button keeps its install label rather than turning to installed.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_store_install),
                ((TextView) row("Music").findViewById(R.id.app_install)).getText().toString());
        OttStand.box();
    }

    @Test
    public void searchFromTheCategoryMenu() throws Exception {
        page.onActionClick(page.getView());
        GridView categories = (GridView) ((PopupWindow) OttStand.field(page, "classifyPopup")).getContentView().findViewById(R.id.gridView1);
        OttStand.settle(100);
        // The SEARCH cell starts AppSearchActivity through an intent; Robolectric only records
        // that intent, so the test builds the activity from it.
        categories.getChildAt(AppCategory.SEARCH.ordinal()).findViewById(R.id.textView1).performClick();
        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        AppSearchActivity search = Robolectric.buildActivity(AppSearchActivity.class, started).setup().get();
        // The part "weath" is expected to match only the weather app.
        search.searchEditText.setText("weath");
        search.findViewById(R.id.search).performClick();
        final ListView results = (ListView) search.findViewById(R.id.listView1);
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.getAdapter().getCount() == 1;
            }
        });
        assertEquals("org.sample.weather", search.results.get(0).getPackageName());

        OttStand.settle(600);
        // A search with no match empties the list and shows the search_app_none toast.
        search.searchEditText.setText("no such app");
        search.findViewById(R.id.search).performClick();
        OttStand.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.getAdapter().getCount() == 0;
            }
        });
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.search_app_none), ShadowToast.getTextOfLatestToast());
    }
}
