/*
 * Tests sharing a plug through PlugStand, with each test starting it with its own device token.
 * The owner's share screen lists the plug's users and shows a QR code whose text is Base64 JSON
 * holding the device token and Wi-Fi name. decode reads such a bitmap, and scanned encodes what
 * another phone would see. Other tests have a friend take the plug and the owner remove them,
 * refuse a code the stand did not issue, and make an owner who gives up the main account a shared
 * user. scanner reaches the scan screen through registration and login.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixtetro.plug.data.PlugUser;
import com.ixtetro.wifi.plug.PlugStand;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Share a plug (WifiPlugShareActivity) and take a shared plug by its QR code (WifiPlugScanActivity). */
@RunWith(RobolectricTestRunner.class)
public class WifiPlugShareActivityTest {

    @Before
    public void phoneIsSilent() {
        // the scan's beep is read from a file descriptor, which this JVM keeps closed to Robolectric
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    private static String decode(Bitmap qr) throws Exception {
        // The pixels are copied row by row, with a stride equal to the width, into one int array.
        // ZXing turns them into luminance, HybridBinarizer thresholds that, and QRCodeReader
        // returns the text or throws when no code is found.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    /** The plug panel's share screen, from the row's Share. */
    private static WifiPlugShareActivity share(Activity panel) throws Exception {
        // Selects the first plug and taps Share on the list's first row; follow builds the screen
        // that tap started.
        PlugStand.selectFirstPlug(panel);
        PlugStand.plugList(panel).getChildAt(0).findViewById(R.id.rlayout_share_control).performClick();
        return (WifiPlugShareActivity) AppStart.follow(shadowOf(panel).getNextStartedActivity(), 1);
    }

    /** The add-device screen's scan button, logged out: the login screen, where the user registers and logs in; the scanner it goes on to. */
    private static WifiPlugScanActivity scanner(String email) throws Exception {
        Activity add = AppStart.follow(new Intent(RuntimeEnvironment.getApplication(), MachineTypeSelectActivity.class), 1);
        // Tapping scan while logged out opens the login screen.
        add.findViewById(R.id.rlayout_right_btn).performClick();
        final Activity login = AppStart.follow(shadowOf(add).getNextStartedActivity(), 1);
        // Registers through the register link, then logs in with the same email and PlugStand's
        // password.
        PlugStand.register(login.findViewById(R.id.txtview_tiqia_login_register), login, email);
        ((EditText) login.findViewById(R.id.editText_tiqia_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.editText_tiqia_login_password)).setText(PlugStand.PASSWORD);
        login.findViewById(R.id.btn_tiqia_login).performClick();
        // Login completes asynchronously; the wait lasts until it has started the scanner.
        assertTrue(PlugStand.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        return (WifiPlugScanActivity) AppStart.follow(shadowOf(login).getNextStartedActivity(), 1);
    }

    /** The share screen's QR code, as another phone reads it. */
    private static String scanned(WifiPlugShareActivity share) throws Exception {
        // This tap reveals the code; the image fills in asynchronously.
        share.findViewById(R.id.rlayout_click).performClick();
        final ImageView code = (ImageView) share.findViewById(R.id.imgview_two_code);
        assertTrue(PlugStand.await(() -> code.isShown() && code.getDrawable() != null));
        // The QR text is Base64, and decoding it gives the JSON string.
        return new String(android.util.Base64.decode(decode(((BitmapDrawable) code.getDrawable()).getBitmap()), android.util.Base64.DEFAULT));
    }

    @Test
    public void ownerSharesTheMainAccountsPlugByQrCode() throws Exception {
        PlugStand.start("plug-p3");
        Activity panel = PlugStand.setUp("owner@home.example");
        WifiPlugShareActivity share = share(panel);
        final ListView users = (ListView) share.findViewById(R.id.list_shared);
        // At first only the owner is listed.
        assertTrue(PlugStand.await(() -> users.getAdapter() != null && users.getAdapter().getCount() == 1));
        String scanned = scanned(share);
        assertTrue(scanned, scanned.contains("\"devicetoken\":\"plug-p3\""));
        assertTrue(scanned, scanned.contains("\"wifissid\":\"Home\""));
    }

    @Test
    public void ownerRemovesASharedUser() throws Exception {
        PlugStand.start("plug-p3d");
        Activity panel = PlugStand.setUp("ona@home.example");
        // friendTakes returns the friend's identity, used at the end to read the friend's plugs.
        String friend = PlugStand.friendTakes("fay@home.example", scanned(share(panel)));
        // the share screen again: the owner and the friend, whom only the owner may remove
        WifiPlugShareActivity share = share(panel);
        final ListView users = (ListView) share.findViewById(R.id.list_shared);
        assertTrue(PlugStand.await(() -> users.getAdapter() != null && users.getAdapter().getCount() == 2));
        // Creates the rows' views without a layout pass, so getChildAt returns them.
        shadowOf(users).populateItems();
        assertFalse(users.getChildAt(0).findViewById(R.id.btn_delete_user).isShown());
        // Row 0 is the owner, with no delete button shown; row 1 is the friend, named by the
        // email's local part.
        assertEquals("fay", ((TextView) users.getChildAt(1).findViewById(R.id.txtview_user_name)).getText().toString());

        users.getChildAt(1).findViewById(R.id.btn_delete_user).performClick();
        assertTrue(PlugStand.await(() -> users.getAdapter().getCount() == 1));
        // Once removed, the friend holds no plugs.
        assertEquals("[]", String.valueOf(PlugStand.plugsOf(friend)));
    }

    @Test
    public void scanOfAStaleCodeIsRefused() throws Exception {
        PlugStand.start("plug-p1");
        final WifiPlugScanActivity scan = scanner("friend@home.example");
        // Same JSON shape as a shared code, but for a device token the stand was not started with.
        String stale = android.util.Base64.encodeToString(
                "{\"code\":\"000000\",\"devicetoken\":\"plug-unknown\",\"wifissid\":\"Home\"}".getBytes(), android.util.Base64.DEFAULT);
        // The decoded result is handed to the scanner directly, without a camera.
        scan.handleDecode(new Result(stale, null, null, BarcodeFormat.QR_CODE));
        assertTrue(PlugStand.await(() -> scan.findViewById(R.id.rlayout_load_error).isShown()));
        // A refused code leaves no plug list stored.
        assertEquals(null, WifiPlugOperatorImpl.getInstance(RuntimeEnvironment.getApplication()).getWifiPlugs());
    }

    @Test
    public void ownerGivingUpTheMainAccountBecomesASharedUser() throws Exception {
        PlugStand.start("plug-p3b");
        WifiPlugShareActivity share = share(PlugStand.setUp("own@home.example"));
        share.findViewById(R.id.txt_unregister).performClick();
        // The confirm dialog must be accepted before the main account is given up.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtview_confirm).performClick();
        // Waits until the first plug's group becomes 2, the value this test expects for a shared
        // user.
        assertTrue(PlugStand.await(() -> WifiPlugOperatorImpl.getInstance(RuntimeEnvironment.getApplication()).getWifiPlugs().get(0).getGroup() == 2));
    }
}
