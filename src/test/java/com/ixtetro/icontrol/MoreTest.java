/*
 * Tests the More screen, which a new user reaches from the guide, together with the screens, links
 * and dialogs it opens. setUp starts a cloud before each test. more() runs the first-start path
 * and returns the activity it opens. open() clicks a row and builds the started activity from the
 * class name in the intent. Results are read through shadows, as started and broadcast intents,
 * toasts and the latest dialog, and from stored preferences. Results that come from the cloud are
 * waited for with TvGuideTest.await.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.DeviceType;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.ConfigLoader;
import com.elnotra.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

/** The More screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Before
    public void setUp() throws Exception {
        // Each test uses the cloud: the More screen's version and notice, the update check, the
        // account and the feedback all go through it.
        AppStart.startCloud();
    }

    /** The More screen, as a new user opens it from the launcher through the guide's account icon. */
    static MoreActivity more() throws Exception {
        // More is reached the way a first start reaches it: through the account icon on the guide
        // screen.
        TvGuideTest.firstStart().findViewById(R.id.imgview_login).performClick();
        return (MoreActivity) TvGuideTest.next();
    }

    /** Taps the row and builds the screen it starts. */
    private static Activity open(Activity from, int row) {
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class is found by reflection from the started intent and built with that same
            // intent, so it gets the extras More put in. A class that is not an Activity makes
            // asSubclass throw ClassCastException. A class that cannot be found becomes a test
            // failure.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void rowsOpenTheirScreensAndLinks() throws Exception {
        MoreActivity more = more();
        assertTrue(TvGuideTest.shows(more, "version 1.0"));
        // the cloud holds no notice: no notice row
        assertFalse(more.findViewById(R.id.linearlayout_more_ixtetro_notice).isShown());
        assertEquals(MoreSubIntroductionActivity.class, open(more, R.id.linearlayout_more_app_introduction).getClass());
        assertEquals(MoreSubLoadActivity.class, open(more, R.id.linearlayout_more_app_download).getClass());
        assertEquals(MoreCustomVersionsActivity_.class, open(more, R.id.linearlayout_more_custom_versions).getClass());
        more.findViewById(R.id.linearlayout_more_help_doc).performClick();
        // The help row opens an outside page through a view intent instead of an activity of the
        // app. Only the host of its URI is compared.
        Intent web = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("help.example", web.getData().getHost());
        // The driver-help screen is built on its own, and its left header button is checked to
        // close it.
        Activity driverHelp = Robolectric.buildActivity(DriverHelpeActivity.class).setup().get();
        driverHelp.findViewById(R.id.rlayout_left_btn).performClick();
        assertTrue(driverHelp.isFinishing());
    }

    /** A notice posted to the cloud shows on More after a start until it is opened. */
    @Test
    public void theCloudsNoticeShowsUntilItIsOpened() throws Exception {
        // the app's operator posts the notice to the cloud
        HttpURLConnection post = (HttpURLConnection) new URL(AppStart.startCloud() + "/app/notice").openConnection();
        // The notice is posted to the cloud before any screen starts, so the start-up work finds
        // it on its first load.
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        // The body wraps the notice in a data object with English and Chinese titles and links and
        // an end time. The English title and link are the ones expected below.
        post.getOutputStream().write(("{\"data\":{\"title_en\":\"Spring update\",\"url_en\":\"https://notice.example/spring_en.html\","
                + "\"title_cn\":\"Spring\",\"url_cn\":\"https://notice.example/spring_cn.html\",\"end_time\":4102444800000}}").getBytes("UTF-8"));
        // getResponseCode sends the request and blocks until the cloud answers, so the notice is
        // stored before prepare runs.
        assertEquals(200, post.getResponseCode());
        BaseRemoteActivityTest.prepare();
        BaseRemoteActivity main = BaseRemoteActivityTest.firstRemote("Acme TV A1");
        // the start-up work that follows the main screen's update check loads it
        TvGuideTest.await(() -> UserManager.getIxtetroNotice() != null);
        main.findViewById(R.id.imgview_user_icon).performClick();
        MoreActivity more = (MoreActivity) TvGuideTest.next();
        View row = more.findViewById(R.id.linearlayout_more_ixtetro_notice);
        assertTrue(row.isShown());
        assertEquals("Spring update", ((TextView) more.findViewById(R.id.txtview_more_ixtetro_notice)).getText().toString());
        // Opening the row starts a view intent for the notice's English link.
        row.performClick();
        assertEquals("https://notice.example/spring_en.html", shadowOf(more).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle();
        // The row hides after the looper runs, once the notice has been opened.
        assertFalse(row.isShown());
        Thread.sleep(550);
        main.findViewById(R.id.imgview_user_icon).performClick();
        // A new More instance also hides the row, so the opened state is kept beyond the activity
        // that recorded it.
        assertFalse(TvGuideTest.next().findViewById(R.id.linearlayout_more_ixtetro_notice).isShown());
    }

    @Test
    public void togglesAreKeptAndTheUpdateCheckFindsTheAppNewest() throws Exception {
        MoreActivity more = more();
        more.findViewById(R.id.imgbutton_set_wifi).performClick();
        // The preference is read with a default of true, so an unset key counts as on. The first
        // click must store false.
        assertFalse(AppPreferences.getInstance().getPreferences().getBoolean("vaiable_wifi_setting", true));
        assertEquals(string(R.string.more_wifi_setting_warning), ShadowToast.getTextOfLatestToast());
        more.findViewById(R.id.imgbutton_set_wifi).performClick();
        // A second click turns it back on, so the toggle flips the stored value each time.
        assertTrue(AppPreferences.getInstance().getPreferences().getBoolean("vaiable_wifi_setting", true));

        more.findViewById(R.id.linearlayout_more_app_check_update).performClick();
        // The update check answers from the cloud, so the test polls until the latest dialog shows
        // the already-newest text.
        TvGuideTest.await(() -> TvGuideTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                string(R.string.app_introduction_toast_already_newest)));
    }

    @Test
    public void choosingAnEmitterTellsTheDevicesAndStopsAutoSelection() throws Exception {
        MoreActivity more = more();
        more.findViewById(R.id.linearlayout_more_app_set_device).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.alertdialo_listview);
        List<DeviceType> devices = DeviceChecker.getSupportedDevices();
        // The dialog's rows are taken to follow the order of getSupportedDevices, so the device's
        // index there is used as both position and id.
        int pick = devices.indexOf(DeviceType.SMART_ZAZA);
        list.performItemClick(null, pick, pick);
        dialog.findViewById(R.id.positiveButton).performClick();
        Intent told = null;
        // Every broadcast the application sent is scanned, and the last one with the selection
        // action is kept. If none was sent, told stays null and the next line throws.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("intent_action_check_devices_user_select".equals(sent.getAction())) {
                told = sent;
            }
        }
        assertEquals(DeviceType.SMART_ZAZA.getValue(), told.getIntExtra("intent_action_params_user_select_dev", -1));
        // Choosing an emitter by hand also turns automatic selection off in the application.
        assertFalse(IControlApplication.isAutoSelectDevice());
        assertEquals(DeviceChecker.getDeviceName(DeviceType.SMART_ZAZA),
                ((TextView) more.findViewById(R.id.txtview_more_using_device)).getText().toString());
    }

    @Test
    public void seniorSettingsKeepTheSendingIntervalAndVibration() throws Exception {
        MoreSeniorSettingsActivity senior = (MoreSeniorSettingsActivity) open(more(), R.id.linearlayout_more_senior_settings);
        senior.findViewById(R.id.linearlayout_more_set_grand_key_sending_interval).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The interval dialog's seek bar has no id lookup here. It is found by searching the
        // dialog's view tree.
        seekBar(dialog.getWindow().getDecorView()).setProgress(450);
        dialog.findViewById(R.id.positiveButton).performClick();
        // The stored interval equals the seek bar's progress, and the screen shows it in
        // milliseconds.
        assertEquals(450, senior.app.getSendingInterval());
        assertTrue(TvGuideTest.shows(senior, "450 ms"));

        boolean vibrate = UserManager.isVibrateEnabled();
        senior.findViewById(R.id.imgbutton_set_vibrate).performClick();
        // Reloading before the read makes the check compare the stored flag rather than only the
        // value held in memory.
        UserManager.load();
        assertEquals(!vibrate, UserManager.isVibrateEnabled());
    }

    /**
     * Depth-first search that returns the first SeekBar found in child order, or null if there is
     * none. For a view that is not a ViewGroup the loop condition is false at once, so a leaf that
     * is not a SeekBar returns null.
     */
    private static SeekBar seekBar(View view) {
        if (view instanceof SeekBar) {
            return (SeekBar) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SeekBar found = seekBar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void feedbackAsksToLogInFirstThenIsSent() throws Exception {
        // The main screen of an earlier test may still be the loader's listener.
        ConfigLoader.getInstance().setListener(null);
        MoreActivity more = more();
        TiQiaLoginActivity login = (TiQiaLoginActivity) open(more, R.id.linearlayout_more_suggestion);
        // The account is created on the cloud before logging in, so the login succeeds and leads
        // to the feedback screen.
        AccountTest.register("gus@home.example", "Gus", "secret8");
        AccountTest.logIn(login, "gus@home.example", "secret8");
        final TiQiaCloudSuggestActivity suggest = AccountTest.next(login, TiQiaCloudSuggestActivity_.class);

        AccountTest.type(suggest, R.id.edittext_tiqia_cloud_suggest_tittle, "Hi");
        AccountTest.type(suggest, R.id.edittext_tiqia_cloud_suggest_details, "The fan remote lacks a timer key.");
        // With the short title the send is refused with the title-check toast, and the screen
        // stays open for a second try.
        suggest.findViewById(R.id.btn_tiqia_cloud_suggest).performClick();
        assertEquals(string(R.string.TiQiaCloudSuggestActivity_suggest_check_tittle), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AccountTest.type(suggest, R.id.edittext_tiqia_cloud_suggest_tittle, "Fan timer");
        suggest.findViewById(R.id.btn_tiqia_cloud_suggest).performClick();
        // The accepted send finishes the screen after the cloud answers, so the test waits for
        // that rather than checking at once.
        TvGuideTest.await(() -> suggest.isFinishing());
        assertEquals(string(R.string.UploadDiyActivity_notice_upload_reult_ok), ShadowToast.getTextOfLatestToast());
    }
}
