/*
 * Tests the account screens against the cloud server that AppStart.startCloud starts before each
 * test. The static helpers fill fields (type), confirm the latest dialog, build the next started
 * screen from its intent (next), and collect a dialog's edit fields; register and logIn drive
 * those screens and wait on TvGuideTest.await until their progress dialog closes. The tests cover
 * register and log in from More, a wrong password and a reused e-mail, password reminders, the
 * user page and log out, coins enabled by an online setting, and a password change. Each test
 * registers its own e-mail address, so no two tests share an account.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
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
import java.util.ArrayList;
import java.util.List;

/** The account jobs against the cloud stand-in's accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the coins test also uses its return value as the base of the
        // setting URL.
        AppStart.startCloud();
    }

    /**
     * Sets the text directly on the field, with no key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void confirmLatestDialog() {
        // Throws NullPointerException if no dialog has been shown or it has no positiveButton.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positiveButton).performClick();
    }

    /** The next screen the activity started, built from the intent it used. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent is taken off the started queue, so a second call sees the next screen; if
        // nothing was started, assertNotNull fails with its message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent that was started, so its extras reach it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String toast() {
        // Gives the text of the most recent toast, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The edit fields of the dialog shown last, in order. */
    static List<EditText> dialogFields() {
        List<EditText> fields = new ArrayList<EditText>();
        // Walks the dialog's view tree depth first, parents before children, so fields come in
        // layout order and get(0) is the first field.
        collectFields(ShadowDialog.getLatestDialog().getWindow().getDecorView(), fields);
        return fields;
    }

    private static void collectFields(View view, List<EditText> out) {
        if (view instanceof EditText) {
            out.add((EditText) view);
        }
        // The loop condition checks instanceof ViewGroup on every pass, so a plain view adds
        // nothing more.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectFields(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Registers on the register screen, as the login screen opens it. */
    static TiQiaRegistActivity register(String email, String nick, String password) throws Exception {
        // Built from a plain intent rather than started from the login screen, so no result goes
        // back to a login screen.
        final TiQiaRegistActivity register = Robolectric.buildActivity(TiQiaRegistActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), TiQiaRegistActivity_.class)).setup().get();
        type(register, R.id.editText_tiqia_register_email, email);
        type(register, R.id.editText_tiqia_register_nickName, nick);
        type(register, R.id.editText_tiqia_register_password, password);
        register.findViewById(R.id.imgbtn_register_user_select_birthday).performClick();
        // The birthday dialog is confirmed with its default value before the form is sent.
        confirmLatestDialog();
        register.findViewById(R.id.btn_tiqia_register).performClick();
        // Waits until registerDialog is no longer showing; the caller then reads the outcome from
        // the screen.
        TvGuideTest.await(() -> !register.registerDialog.isShowing());
        return register;
    }

    /** Types the e-mail and password on the login screen and presses log in. */
    static TiQiaLoginActivity logIn(TiQiaLoginActivity login, String email, String password) throws Exception {
        type(login, R.id.editText_tiqia_login_email, email);
        type(login, R.id.editText_tiqia_login_password, password);
        login.findViewById(R.id.btn_tiqia_login).performClick();
        // Returns once registerDialog is no longer showing; the caller checks isFinishing to tell
        // success from refusal.
        TvGuideTest.await(() -> !login.registerDialog.isShowing());
        return login;
    }

    static TiQiaLoginActivity loginScreen() {
        return Robolectric.buildActivity(TiQiaLoginActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), TiQiaLoginActivity_.class)).setup().get();
    }

    @Test
    public void registerThenLogInFromTheMoreScreen() throws Exception {
        Activity more = MoreTest.more();
        more.findViewById(R.id.linearlayout_more_my_account).performClick();
        final TiQiaLoginActivity login = next(more, TiQiaLoginActivity_.class);
        login.findViewById(R.id.txtview_tiqia_login_register).performClick();
        // Opened from the login screen's register link, so the register screen's result goes back
        // to that login screen.
        final TiQiaRegistActivity register = next(login, TiQiaRegistActivity_.class);
        type(register, R.id.editText_tiqia_register_email, "ann@home.example");
        type(register, R.id.editText_tiqia_register_nickName, "Ann");
        type(register, R.id.editText_tiqia_register_password, "secret1");
        register.findViewById(R.id.imgbtn_register_user_select_birthday).performClick();
        confirmLatestDialog();
        register.findViewById(R.id.btn_tiqia_register).performClick();
        TvGuideTest.await(() -> register.isFinishing());
        // A successful register finishes the screen with result code 1011.
        assertEquals(1011, shadowOf(register).getResultCode());
        assertEquals(string(R.string.TiQiaRegistActivity_notice_register_success), toast());

        // Logs in on the login screen that was opened first, which stays open through the register
        // step.
        logIn(login, "ann@home.example", "secret1");
        assertTrue(login.isFinishing());
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("Ann", UserManager.getInstance().getUser().getNickName());
        assertEquals(string(R.string.TiQiaLoginActivity_notice_login_success), toast());
    }

    @Test
    public void wrongPasswordAndTakenEmailAreRefused() throws Exception {
        register("bob@home.example", "Bob", "secret2");
        TiQiaLoginActivity login = logIn(loginScreen(), "bob@home.example", "wrong1");
        // A wrong password leaves the login screen open and the user logged out.
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(string(R.string.TiQiaLoginActivity_notice_login_input_incorrect), toast());

        TiQiaRegistActivity again = register("bob@home.example", "Bob2", "secret3");
        // The second register with the same e-mail leaves the screen open, and the dialog shown
        // names that e-mail.
        assertFalse(again.isFinishing());
        List<String> shown = new ArrayList<String>();
        // The texts are collected into a list so a failing assertion prints all of them.
        for (String text : TvGuideTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            shown.add(text);
        }
        assertTrue(shown.toString(), shown.toString().contains("bob@home.example"));
    }

    @Test
    public void forgottenPasswordIsSentForAKnownEmailOnly() throws Exception {
        register("cy@home.example", "Cy", "secret4");
        TiQiaLoginActivity login = loginScreen();
        type(login, R.id.editText_tiqia_login_email, "cy@home.example");
        login.findViewById(R.id.txtview_tiqia_login_forget_password).performClick();
        confirmLatestDialog();
        // A known e-mail, typed on the login screen and confirmed in the dialog, gets the reminder
        // toast.
        TvGuideTest.await(() -> string(R.string.TiQiaLoginActivity_notice_retrieve_password).equals(toast()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.txtview_tiqia_login_forget_password).performClick();
        // This time the e-mail goes into the dialog's first field, and an unknown one gets the
        // not-exists toast.
        dialogFields().get(0).setText("nobody@home.example");
        confirmLatestDialog();
        TvGuideTest.await(() -> string(R.string.user_share_coins_result_email_not_exists).equals(toast()));
    }

    @Test
    public void userPageShowsTheProfileAndLogsOut() throws Exception {
        register("dee@home.example", "Dee", "secret5");
        logIn(loginScreen(), "dee@home.example", "secret5");
        // A More screen built after logging in shows the user's nickname.
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertTrue(TvGuideTest.shows(more, "Dee"));
        more.findViewById(R.id.linearlayout_more_my_account).performClick();
        ActivityUser user = next(more, ActivityUser.class);
        assertTrue(TvGuideTest.shows(user, "dee@home.example"));
        assertTrue(TvGuideTest.shows(user, "Dee"));

        // The title bar's right button asks to log out; confirming finishes the user page and ends
        // the session.
        user.findViewById(R.id.rlayout_right_btn).performClick();
        confirmLatestDialog();
        assertTrue(user.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void coinsAreShownWhereTheOnlineSettingEnablesThemAndSharingNeedsTheBalance() throws Exception {
        // The app's operator enables coins at the cloud; the app reads its online settings at start.
        HttpURLConnection setting = (HttpURLConnection) new URL(AppStart.startCloud() + "/app/online_config").openConnection();
        setting.setRequestMethod("POST");
        setting.setDoOutput(true);
        // Posts the JSON body that sets assets_enabled to "true", and the server must answer 200
        // before the More screen starts.
        setting.getOutputStream().write("{\"data\":{\"assets_enabled\":\"true\"}}".getBytes("UTF-8"));
        assertEquals(200, setting.getResponseCode());
        MoreActivity more = MoreTest.more();
        // Waits until the app has read the setting and turned coins on.
        TvGuideTest.await(() -> UserManager.isAssetsEnabled());
        register("eve@home.example", "Eve", "secret6");
        register("fay@home.example", "Fay", "secret7");
        more.findViewById(R.id.linearlayout_more_my_account).performClick();
        // TvGuideTest.next() takes the screen the account row opened, here the login screen.
        logIn((TiQiaLoginActivity) TvGuideTest.next(), "eve@home.example", "secret6");
        more.findViewById(R.id.linearlayout_more_my_account).performClick();
        final ActivityUser user = (ActivityUser) TvGuideTest.next();
        // A new account shows its coin balance as "x0".
        TvGuideTest.await(() -> "x0".equals(((TextView) user.findViewById(R.id.txtview_gold_coins)).getText().toString()));

        user.findViewById(R.id.btn_user_assets_share).performClick();
        List<EditText> fields = dialogFields();
        fields.get(0).setText("5");
        // Field 0 takes the amount and field 2 the recipient's e-mail; field 1 is left as it is.
        fields.get(2).setText("fay@home.example");
        confirmLatestDialog();
        // Sharing 5 coins from a balance of 0 is refused with the not-enough toast.
        TvGuideTest.await(() -> string(R.string.user_share_coins_result_balance_not_enough).equals(toast()));
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() throws Exception {
        register("ivy@home.example", "Ivy", "secret10");
        logIn(loginScreen(), "ivy@home.example", "secret10");
        ActivityUser user = Robolectric.buildActivity(ActivityUser.class).setup().get();
        user.findViewById(R.id.btn_user_password_edit).performClick();
        type(user, R.id.edittext_user_old_password, "guess11");
        type(user, R.id.edittext_user_new_password, "newpass1");
        user.findViewById(R.id.btn_user_edit_done).performClick();
        // A wrong old password is refused with its own toast and the new password is not set.
        TvGuideTest.await(() -> string(R.string.txt_user_update_user_info_old_pw_error).equals(toast()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only the old-password field is retyped; the new password stays in its field from the
        // first try.
        type(user, R.id.edittext_user_old_password, "secret10");
        user.findViewById(R.id.btn_user_edit_done).performClick();
        TvGuideTest.await(() -> string(R.string.txt_user_update_user_info_ok).equals(toast()));
        // Logging in with the new password finishes the login screen, so the change reached the
        // server.
        assertTrue(logIn(loginScreen(), "ivy@home.example", "newpass1").isFinishing());
    }
}
