package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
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
import com.ixtetro.plug.client.PlugClient;
import com.ixtetro.plug.client.DeviceListCallback;
import com.ixtetro.plug.data.PlugBindingInfo;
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

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** P3 share a plug (WifiPlugShareActivity) and P1 take a shared plug by its QR code (WifiPlugScanActivity). */
@RunWith(RobolectricTestRunner.class)
public class WifiPlugShareActivityTest {

    @Before
    public void phoneIsSilent() {
        // the scan's beep is read from a file descriptor, which this JVM keeps closed to Robolectric
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    private static String decode(Bitmap qr) throws Exception {
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    private static WifiPlug stored(String token) {
        for (WifiPlug plug : WifiPlugOperatorImpl.getInstance(RuntimeEnvironment.getApplication()).getWifiPlugs()) {
            if (plug.getToken().equals(token)) {
                return plug;
            }
        }
        return null;
    }

    @Test
    public void ownerSharesByQrCodeAndAFriendScansIt() throws Exception {
        PlugStand.start("owner-p3");
        WifiPlug shared = PlugStand.cachePlug("plug-p3", 1);
        final WifiPlugShareActivity share = (WifiPlugShareActivity) PlugStand.openFromRow(R.id.rlayout_share_control);

        final ListView users = (ListView) share.findViewById(R.id.list_shared);
        assertTrue(PlugStand.await(() -> users.getAdapter() != null && users.getAdapter().getCount() == 1));
        assertEquals("owner-p3", ((PlugUser) users.getAdapter().getItem(0)).getUser_name());

        share.findViewById(R.id.rlayout_click).performClick();
        final ImageView code = (ImageView) share.findViewById(R.id.imgview_two_code);
        assertTrue(PlugStand.await(() -> code.getVisibility() == View.VISIBLE && code.getDrawable() != null));
        String scanned = decode(((BitmapDrawable) code.getDrawable()).getBitmap());

        // the friend, signed in on another phone, taps the scan button of the add-device screen
        PlugStand.signIn("friend-p3");
        Activity add = AppStart.follow(new Intent(RuntimeEnvironment.getApplication(), MachineTypeSelectActivity.class), 1);
        add.findViewById(R.id.rlayout_right_btn).performClick();
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(WifiPlugScanActivity.class.getName(), next.getComponent().getClassName());
        final WifiPlugScanActivity scan = (WifiPlugScanActivity) AppStart.follow(next, 1);
        scan.handleDecode(new Result(scanned, null, null, BarcodeFormat.QR_CODE));

        assertTrue(PlugStand.await(() -> scan.findViewById(R.id.rlayout_load_ok).isShown()));
        assertNotNull(stored(shared.getToken()));
        WifiPlug taken = scan.wifiPlug;
        assertEquals(shared.getToken(), taken.getToken());
        assertEquals(2, taken.getGroup());
        assertEquals(PlugStand.HOME, taken.getWifissid());
        assertEquals("home-pass", taken.getWifipassword());
    }

    @Test
    public void scanOfAStaleCodeIsRefused() throws Exception {
        PlugStand.start("friend-p1");
        final WifiPlugScanActivity scan = (WifiPlugScanActivity) AppStart.follow(
                new Intent(RuntimeEnvironment.getApplication(), WifiPlugScanActivity.class), 1);
        String stale = android.util.Base64.encodeToString(
                "{\"code\":\"000000\",\"devicetoken\":\"plug-unknown\",\"wifissid\":\"Home\"}".getBytes(), android.util.Base64.DEFAULT);
        scan.handleDecode(new Result(stale, null, null, BarcodeFormat.QR_CODE));
        assertTrue(PlugStand.await(() -> scan.findViewById(R.id.rlayout_load_error).isShown()));
        assertEquals(null, WifiPlugOperatorImpl.getInstance(RuntimeEnvironment.getApplication()).getWifiPlugs());
    }

    @Test
    public void ownerGivingUpTheMainAccountBecomesASharedUser() throws Exception {
        PlugStand.start("owner-p3b");
        final WifiPlug given = PlugStand.cachePlug("plug-p3b", 1);
        final WifiPlugShareActivity share = (WifiPlugShareActivity) PlugStand.openFromRow(R.id.rlayout_share_control);

        share.findViewById(R.id.txt_unregister).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtview_confirm).performClick();
        assertTrue(PlugStand.await(() -> stored(given.getToken()).getGroup() == 2));

        final AtomicReference<List<PlugBindingInfo>> devices = new AtomicReference<List<PlugBindingInfo>>();
        new PlugClient(RuntimeEnvironment.getApplication()).loadAuthedDevices("owner-p3b", new DeviceListCallback() {
            @Override
            public void onResult(int errcode, List<PlugBindingInfo> list) {
                devices.set(list);
            }
        });
        assertTrue(PlugStand.await(() -> devices.get() != null));
        assertEquals("the cloud holds the owner as a shared user now", "2", devices.get().get(0).getGroup());
    }
}
