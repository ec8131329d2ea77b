/*
 * Exercises the TV guide against a cloud that is started before each test. It covers channel
 * schedules, the recommended-now list, programme and star pages, channel-number editing with cloud
 * upload and download, and the TV remote's channel and show tabs. The cloud answers on worker
 * threads, so await runs the main looper until a condition holds. shown, shows and withText search
 * the view tree for visible text, and next builds the screen that was started last. Other test
 * classes reuse these helpers to follow screen flows.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.data.DataManager;
import com.elnotra.dev.PhoneEmitter;
import com.elnotra.util.SceneManager;
import com.elnotra.util.SettingsUploadHelper;
import com.elnotra.util.UserManager;
import com.elnotra.view.ControllerMenuItem;
import com.ixtetro.icontrol.net.TvCloudService;
import com.ixtetro.icontrol.tv.entity.ChannelSettings;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.elnotra.tv.model.ForenoticeType;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The TV guide's jobs against the cloud stand-in's schedule. */
@RunWith(RobolectricTestRunner.class)
public class TvGuideTest {

    @Before
    public void setUp() throws Exception {
        AppStart.startCloud();
    }

    /** Lets the main looper run until the condition holds (the cloud answers on worker threads). */
    static void await(Callable<Boolean> condition) throws Exception {
        // 500 rounds with 20 ms sleeps bound the wait to about ten seconds. The condition is
        // checked after each idle, so results the workers posted to the main thread are seen.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // A timeout fails the test the same way a failed assert does.
        throw new AssertionError("timed out");
    }

    static List<String> shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    static List<String> shown(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    /** The texts of the visible views (AppStart.texts is not visible outside its package). */
    private static void collect(View view, List<String> out) {
        // An invisible view hides its whole subtree, so children are walked only under visible
        // parents.
        if (view.getVisibility() == View.VISIBLE) {
            // Empty texts are skipped, so the list holds only words a user could read.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            // The instanceof test in the loop condition gives views that are not groups zero
            // iterations.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(View root, String text) {
        // This is a substring match, so "Drama" also matches "19:30  Drama" or "Drama\nCCTV-1".
        for (String s : shown(root)) {
            if (s.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static Intent channelSchedule(int index) {
        // As a channel row's tap (ChannelItemClickListener) opens it.
        TvChannel channel = DataManager.getInstance().getTvChannels().get(index);
        return intent(TvForenoticeForChannelListActivity.class)
                .putExtra("com.ixtetro.icontrol.forenotice_for_channel_json", JSON.toJSONString(channel));
    }

    @Test
    public void channelScheduleShowsTheDaysProgrammesFromTheCloud() throws Exception {
        final Activity activity = Robolectric.buildActivity(TvForenoticeForChannelListActivity.class, channelSchedule(0)).setup().get();
        assertTrue(shows(activity, "CCTV-1"));
        // Schedule rows read as start time, two spaces, then the programme name.
        await(() -> shows(activity, "06:00  Morning News") && shows(activity, "19:30  Drama"));
    }

    @Test
    public void channelScheduleOffersReloadWhenTheCloudIsUnreachable() throws Exception {
        String cloud = System.getProperty("icontrol.server");
        // Port 0 binds a free local port; once it is closed, nothing listens there, so every
        // request to the server property fails to connect.
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("icontrol.server", "http://127.0.0.1:" + closed.getLocalPort());
        closed.close();
        try {
            // A channel whose schedule is not kept from earlier loads.
            final Activity activity = Robolectric.buildActivity(TvForenoticeForChannelListActivity.class, channelSchedule(3)).setup().get();
            await(() -> activity.findViewById(R.id.rlayout_error_loading).isShown());
        } finally {
            // Restored in finally so later tests in the same JVM reach the cloud again.
            System.setProperty("icontrol.server", cloud);
        }
    }

    @Test
    public void moreListsWhatIsOnNowOnTheRecommendedChannels() throws Exception {
        final TvForenoticeMoreActivity activity = Robolectric.buildActivity(TvForenoticeMoreActivity.class,
                intent(TvForenoticeMoreActivity.class).putExtra("tvforenotice_type", ForenoticeType.Recommend.getValue())).setup().get();
        // Once loaded, every listed programme must be on a recommended channel and on air now,
        // that is start <= now < end.
        await(() -> activity.adapter.getCount() > 0);
        long now = System.currentTimeMillis();
        for (TvForenotice on : activity.forenotices) {
            assertTrue(DataManager.getInstance().getRecommendedChannelIds().contains(on.getChannel_id()));
            assertTrue(on.getPt().getTime() <= now && now < on.getEt().getTime());
        }
    }

    /** The screen the app started last, built from the intent it used. */
    static Activity next() throws Exception {
        // getNextStartedActivity takes the intent off the queue, so successive calls move forward
        // through the started screens.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        // The class named in the intent is loaded reflectively and built with that same intent, so
        // its extras reach the new screen.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // One second of looper time runs the work the new screen posted during setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** A new user's first start from the launcher on a fresh phone, the data-traffic notice confirmed. */
    static Activity firstStart() throws Exception {
        BaseRemoteActivityTest.host();
        PhoneEmitter.connect();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity guide = AppStart.follow(launch, 5);
        Dialog notice = ShadowDialog.getLatestDialog();
        // The data-traffic notice is confirmed only if it is the latest dialog and still showing,
        // since a start may not show it.
        if (notice != null && notice.isShowing()) {
            notice.findViewById(R.id.positiveButton).performClick();
        }
        return guide;
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void aProgrammesPageShowsItsShowAndStarsAndAStarOpensItsPage() throws Exception {
        BaseRemoteActivityTest.prepare();
        final BaseRemoteActivity main = BaseRemoteActivityTest.firstRemote("Acme TV A1");
        main.findViewById(R.id.txt_channel).performClick();
        await(() -> withText(main.getWindow().getDecorView(), "CCTV-1") != null);
        // Clearing the queue makes the next() below return the schedule screen rather than an
        // earlier screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View row = withText(main.getWindow().getDecorView(), "CCTV-1");
        // The matched text view has no click listener of its own, so the walk climbs to the
        // ancestor row that handles taps.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        final Activity schedule = next();
        await(() -> withText(schedule.getWindow().getDecorView(), "19:30  Drama") != null);
        View drama = withText(schedule.getWindow().getDecorView(), "19:30  Drama");
        ListView list = (ListView) drama.getParent();
        // The row is a direct child of the ListView, so its position comes from
        // getPositionForView, as a user's tap would give it.
        list.performItemClick(drama, list.getPositionForView(drama), 0);

        final Activity show = next();
        // The description and the star's name load separately, so the wait is for both.
        await(() -> shows(show, "An evening series.") && withText(show.getWindow().getDecorView(), "Lin Wei") != null);
        // The programme page shows title and channel in one text, separated by a newline.
        assertTrue(shows(show, "Drama\nCCTV-1"));
        withText(show.getWindow().getDecorView(), "Lin Wei").performClick();
        final Activity star = next();
        await(() -> shows(star, "Actor in Drama."));
        assertTrue(shows(star, "Lin Wei"));
    }

    @Test
    public void starPageSaysWhenTheCloudHasNoSuchStar() throws Exception {
        final Activity unknown = Robolectric.buildActivity(StarActivity.class, intent(StarActivity.class)
                .putExtra("intent_param_star_name", "Nobody")).setup().get();
        await(() -> shows(unknown, RuntimeEnvironment.getApplication().getString(R.string.get_data_fail)));
    }

    /** Opens the TV menu from the channel page's action button and picks the item with the label. */
    private static void menu(BaseRemoteActivity main, int label) {
        main.findViewById(R.id.rlayout_right_btn).performClick();
        // The action button shows a popup; its list is found in the latest popup window's content.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview_contoller_menu_opts);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Items are matched by label resource id, and every matching item is clicked.
            if (((ControllerMenuItem) menu.getAdapter().getItem(i)).getLabelRes() == label) {
                menu.performItemClick(null, i, i);
            }
        }
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void channelNumbersAreKeptForTheRemoteAndGoToTheCloudAndBack() throws Exception {
        BaseRemoteActivityTest.prepare();
        BaseRemoteActivity main = BaseRemoteActivityTest.firstRemote("Acme TV A1");
        Remote tv = BaseRemoteActivityTest.shown(main);

        main.findViewById(R.id.txt_channel).performClick();
        // Cleared so that next() after the menu tap returns the programme screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        menu(main, R.string.epg_menu_program);
        TvProgramActivity program = (TvProgramActivity) next();
        ListView list = (ListView) program.findViewById(R.id.lv_tvchannel);
        EditText number = (EditText) list.getChildAt(0).findViewById(R.id.ed_channelNum);
        number.requestFocus();
        number.setText("15");
        // scrolled on while typing, the list binds the row's view to the next channel
        list.getAdapter().getView(1, list.getChildAt(0), list);
        // The right button saves the numbers and finishes the screen.
        program.findViewById(R.id.rlayout_right_btn).performClick();
        assertTrue(program.isFinishing());
        // The config is keyed by the remote's id and named after the remote.
        ChannelConfig kept = DataManager.getInstance().getChannelConfig(tv.getId());
        assertEquals(tv.getName(), kept.getConfig_name());
        assertEquals(15, kept.getChannelNums().get(0).getNum());
        assertEquals(0, kept.getChannelNums().get(1).getNum());

        // Up and down as the settings sync screen does it, for a signed-in user.
        AccountTest.register("hal@home.example", "Hal", "secret9");
        AccountTest.logIn(AccountTest.loginScreen(), "hal@home.example", "secret9");
        // The scenes and local channel configs are uploaded under the account that just logged in.
        SettingsUploadHelper.getInstance(RuntimeEnvironment.getApplication()).uploadLocalSettings(
                SceneManager.getInstance().getScenes(), DataManager.getInstance().getLocalChannelConfigs(), null);
        final List<ChannelSettings> downloaded = new ArrayList<ChannelSettings>();
        // When nothing, or only a null result, has come back, the list is cleared and a new
        // download is requested, with 100 ms for its callback. await repeats this until a non-null
        // settings arrives.
        await(() -> {
            if (downloaded.isEmpty() || downloaded.get(0) == null) {
                downloaded.clear();
                TvCloudService.getInstance(RuntimeEnvironment.getApplication()).downloadChannelSettings(
                        UserManager.getInstance().getUser().getId(), (settings, code) -> downloaded.add(settings));
                Thread.sleep(100);
            }
            return !downloaded.isEmpty() && downloaded.get(0) != null;
        });
        // The first config of the first download is the one uploaded above, carrying channel 0's
        // number 15.
        ChannelConfig cloud = downloaded.get(0).getSettings().get(0);
        assertEquals(tv.getName(), cloud.getConfig_name());
        assertEquals(15, cloud.getChannelNums().get(0).getNum());
    }

    private static View withText(View view, String text) {
        // Unlike shows, this needs exact equality and a shown view. The search is depth-first and
        // returns the first match in child order, or null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h640dp-mdpi")
    public void tvRemoteTabsShowTheChannelsAndWhatIsOnNow() throws Exception {
        // prepare returns the phone's emitter, whose sent list records each signal in order.
        PhoneEmitter emitter = BaseRemoteActivityTest.prepare();
        final BaseRemoteActivity main = BaseRemoteActivityTest.firstRemote("Acme TV A1");
        final List<String> scheduled = java.util.Arrays.asList("Morning News", "Cooking Hour", "Noon News",
                "Afternoon Film", "Evening News", "Drama", "Night Programme");
        main.findViewById(R.id.txt_channel).performClick();
        await(() -> {
            List<String> texts = shown(main);
            int row = texts.indexOf("CCTV-1");
            // The "now on" column has loaded once the text right after "CCTV-1" among the visible
            // texts is one of the scheduled programme names.
            return row >= 0 && row + 1 < texts.size() && scheduled.contains(texts.get(row + 1));
        });
        // swipes up on the list bring each channel's Watch whole on the screen, clear of the voice button
        ListView channels = (ListView) main.findViewById(R.id.list_channel);
        java.util.Set<String> watched = new java.util.HashSet<String>();
        // A null name collects every channel, so each channel's Watch must have been fully visible
        // and clear at some point.
        View last = swipeToWatch(main, channels, watched, null);
        assertEquals(channels.getCount(), watched.size());
        // the last channel numbered 7 on its row (the list then loads again from its top), swiped back to, and a
        // tap at its Watch's centre tunes it: the phone's emitter sends 7
        String name = ((TextView) last.findViewById(R.id.channel_name)).getText().toString();
        BaseRemoteActivityTest.tap(main, last.findViewById(R.id.txt_channelNum));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_channelNum)).setText("7");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // A fresh set is used with the channel's name, so swiping stops only when that channel's
        // Watch is clear again.
        last = swipeToWatch(main, channels, new java.util.HashSet<String>(), name);
        // The count is taken before the tap, so the new signal sits at index sent.
        int sent = emitter.count();
        BaseRemoteActivityTest.tap(main, last.findViewById(R.id.txt_remote));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(name));
        await(() -> emitter.count() > sent);
        // The bytes sent must equal the emitter's expected bytes for the seven key of the remote
        // on screen.
        assertArrayEquals(PhoneEmitter.expected(NormalIrRemoteFragmentTest.keyOf(BaseRemoteActivityTest.shown(main), KeyType.seven)), emitter.sent.get(sent));
        // on the channel page the action button opens the TV menu, which offers programme search
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        menu(main, R.string.epg_menu_search);
        assertEquals(TvForenoticeSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.txt_show).performClick();
        await(() -> withText(main.getWindow().getDecorView(), "Recommend") != null);
        View row = withText(main.getWindow().getDecorView(), "Recommend");
        // The walk climbs from the "Recommend" title to the section that holds its more button.
        while (row.findViewById(R.id.relativeLayout_more) == null) {
            row = (View) row.getParent();
        }
        View more = row.findViewById(R.id.relativeLayout_more);
        more.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TvForenoticeMoreActivity.class.getName(), opened.getComponent().getClassName());
        // More opens the list of the recommended type, passed as the int extra.
        assertEquals(ForenoticeType.Recommend.getValue(), opened.getIntExtra("tvforenotice_type", -1));
    }

    /** Swipes up on the channel list until the named channel's row (or, without a name, each row) has shown its Watch whole, clear of the voice button; the last such row. */
    private static View swipeToWatch(BaseRemoteActivity main, ListView channels, java.util.Set<String> watched, String name) {
        // Up to 20 rounds. The first round only draws frames, and each later one swipes the list
        // by -150. In every round, each row whose Watch is visible at full height and clear of the
        // voice button is added to watched. The last such row that matches the name, or any such
        // row when no name is given, is returned. The result is null if none qualified.
        Rect shown = new Rect();
        View row = null;
        for (int swipe = 0; swipe < 20 && (name == null ? watched.size() < channels.getCount() : !watched.contains(name)); swipe++) {
            if (swipe > 0) {
                BaseRemoteActivityTest.swipe(main, channels, -150);
            } else {
                BaseRemoteActivityTest.frames(main);
            }
            for (int i = 0; i < channels.getChildCount(); i++) {
                View watch = channels.getChildAt(i).findViewById(R.id.txt_remote);
                // getGlobalVisibleRect is false for a view fully off screen, and a visible height
                // equal to the full height means the view is not clipped at the top or bottom.
                if (watch.getGlobalVisibleRect(shown) && shown.height() == watch.getHeight() && BaseRemoteActivityTest.clearOfVoiceButton(main, watch)) {
                    String seen = ((TextView) channels.getChildAt(i).findViewById(R.id.channel_name)).getText().toString();
                    watched.add(seen);
                    if (name == null || name.equals(seen)) {
                        row = channels.getChildAt(i);
                    }
                }
            }
        }
        return row;
    }
}
