/*
 * Drives StandardRemoteManagerActivity against a Bluetooth LE remote simulated with Robolectric
 * shadows. Every test starts the same way: it switches the adapter on, starts the app's scan from
 * the add button, advertises a device to the scan callback, taps that device's row and then
 * accepts the new GATT connection. Only after that does a test feed answer frames or record the
 * app's writes. All the helpers share the main looper, and idle moves it on in simulated time so
 * that posted work runs between steps. Written sits between the gatt and the app's callback to
 * record upload frames, and lastUpload turns those frames back into CommandInfo objects.
 */
package com.elnotra.standardremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.protocol.command.CommandInfo;
import com.elnotra.protocol.command.SubCommand;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The standard remote manager (StandardRemoteManagerActivity) finding, connecting and renaming
 * a Bluetooth LE standard remote, and finding it again after a rename or by its saved name; and
 * uploading the scenes' remotes to it from the manager. The remote is played through Robolectric's
 * Bluetooth shadows: its advertisement, its GATT link and its answer frames (HEAD, operation,
 * length, payload, sum, HEAD).
 */
@RunWith(RobolectricTestRunner.class)
public class StandardRemoteManagerActivityTest {

    /**
     * The service UUID of the simulated remote; accept offers only this service, so answer can
     * take the gatt's first service without looking it up.
     */
    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");

    /** A standard remote near the phone: advertised to the app's scan under its name. */
    static BluetoothDevice advertise(String address, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // The name is set on the shadow before the advertisement, so the row and the store read it
        // from the device.
        shadowOf(device).setName(name);
        // Calls the app's LE scan callback directly with RSSI -40 and an empty scan record, so the
        // app's scan must already have registered its callback.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -40, new byte[0]);
        // Lets the main looper run the work the scan result posted before the caller reads the
        // list.
        idle();
        return device;
    }

    /** The remote accepts the app's latest GATT connection and shows its one service. */
    static BluetoothGatt accept(BluetoothDevice device) {
        // Runs pending main-looper work first, so the app's connect call made from the row tap has
        // produced its BluetoothGatt.
        idle();
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        // Each connection attempt adds a BluetoothGatt to the device's list, and the app waits on
        // the latest one; this matters when the app reconnects after a rename or a dropped link.
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The one characteristic both accepts writes and notifies; answer uses it to carry the
        // remote's replies, and Written records the app's writes.
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Registered before the connection change, so the service is there to be discovered once
        // the app is connected.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
        return gatt;
    }

    /** The remote answers the operation: done (0) or failed. */
    static void answer(BluetoothGatt gatt, int operation, boolean done) {
        BluetoothGattCharacteristic notify = gatt.getServices().get(0).getCharacteristics().get(0);
        int result = done ? 0 : 1;
        // HEAD 0x7E, the operation, two length bytes 0 and 1 for a one-byte payload, the result
        // byte, a sum of operation, length and payload, then HEAD again; rename done is 7E 02 00
        // 01 00 03 7E, and a refusal has result 1 and sum 4.
        notify.setValue(new byte[]{0x7E, (byte) operation, 0, 1, (byte) result, (byte) (operation + 1 + result), 0x7E});
        // Goes through whatever callback the gatt holds now, so once Written is installed the
        // reply passes through Written to the app.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        idle();
    }

    static void idle() {
        // Moves the main looper on by 500 ms of simulated time and runs every task posted or
        // delayed into that window; tasks with longer delays stay pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** More, as the main screen's user icon opens it, on a phone whose Bluetooth is on. */
    static Activity more(BaseRemoteActivity main) throws Exception {
        // Bluetooth is switched on before the icon click, so the screens that follow start with
        // the adapter enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        main.findViewById(R.id.imgview_user_icon).performClick();
        return BaseRemoteActivityTest.next(main);
    }

    /** The manager, as More's standard-remote row opens it. */
    static StandardRemoteManagerActivity manager(Activity more) throws Exception {
        View row = more.findViewById(R.id.linearlayout_more_standard_remote);
        // performClick fires even on a view that is not shown, so this check proves the user can
        // really reach the row.
        assertTrue(row.isShown());
        row.performClick();
        return (StandardRemoteManagerActivity) BaseRemoteActivityTest.next(more);
    }

    @Test
    public void scanFindsTheRemoteWhichIsConnectedAndRenamed() throws Exception {
        BaseRemoteActivityTest.prepare();
        // Reaches the manager as a user does: the main screen with one remote, then More, then the
        // standard-remote row.
        StandardRemoteManagerActivity manager = manager(more(BaseRemoteActivityTest.firstRemote("Acme TV A1")));
        // Starts the scan whose callback advertise calls.
        manager.findViewById(R.id.btn_add_standard_remote).performClick();
        BluetoothDevice device = advertise("00:11:22:33:44:55", "yaoyao-1");

        ListView list = (ListView) manager.findViewById(R.id.list_standard);
        // One advertisement gives exactly one row.
        assertEquals(1, list.getAdapter().getCount());
        // the device list fills the list panel; the remote panel waits
        assertTrue(list.getHeight() > manager.getWindow().getDecorView().getHeight() / 2);
        assertEquals(View.GONE, manager.findViewById(R.id.layout_add_remote).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("yaoyao-1", ((TextView) row.findViewById(R.id.txt_bt_name)).getText().toString());
        // The row's button connects to the listed remote, and accept completes that connection.
        row.findViewById(R.id.bt_button).performClick();
        BluetoothGatt gatt = accept(device);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.standard_remote_contect_ok), ShadowToast.getTextOfLatestToast());
        // A successful connection saves the remote's name in the store.
        assertTrue(RemoteStandardStore.getInstance(manager).getNames().contains("yaoyao-1"));

        // The row view is fetched again instead of reused, since a ListView can rebind its
        // children when its adapter changes.
        row = list.getChildAt(0);
        // With the edit icon tapped, the same row button sends the typed name instead of
        // connecting.
        row.findViewById(R.id.img_bt_edit).performClick();
        ((EditText) row.findViewById(R.id.edit_bt_name)).setText("yaoyao-2");
        row.findViewById(R.id.bt_button).performClick();
        idle();
        // Operation 2 is the rename; the done reply is what moves the stored name to yaoyao-2.
        answer(gatt, 2, true);

        assertTrue(RemoteStandardStore.getInstance(manager).getNames().contains("yaoyao-2"));
        assertTrue(!RemoteStandardStore.getInstance(manager).getNames().contains("yaoyao-1"));
        // the manager searches again: the renamed remote, seen before, is found and connected
        // again, and its dropped link is no failed connection
        String error = RuntimeEnvironment.getApplication().getString(R.string.standard_remote_contect_error);
        assertFalse(ShadowToast.showedToast(error));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.standard_rename_ok_info), ShadowToast.getTextOfLatestToast());
        // The same address now advertises under its new name, and the first row shows that name.
        advertise("00:11:22:33:44:55", "yaoyao-2");
        row = list.getChildAt(0);
        assertEquals("yaoyao-2", ((TextView) row.findViewById(R.id.txt_bt_name)).getText().toString());
        row.findViewById(R.id.bt_button).performClick();
        // Reconnecting creates another BluetoothGatt, and accept picks it as the latest.
        accept(device);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.standard_remote_contect_ok), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast(error));
    }

    @Test
    public void savedRemoteIsFoundByItsNameAgain() {
        // The manager is built directly, without the main screen, so only the adapter has to be
        // switched on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ActivityController<StandardRemoteManagerActivity> first = Robolectric.buildActivity(StandardRemoteManagerActivity.class).setup();
        first.get().findViewById(R.id.btn_add_standard_remote).performClick();
        BluetoothDevice device = advertise("00:11:22:33:44:99", "yaoyao-7");
        ((ListView) first.get().findViewById(R.id.list_standard)).getChildAt(0).findViewById(R.id.bt_button).performClick();
        accept(device);
        // the remote goes out of reach; the manager is left
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        // The second manager has nothing to go on but what the first one saved.
        first.pause().stop().destroy();

        StandardRemoteManagerActivity manager = Robolectric.buildActivity(StandardRemoteManagerActivity.class).setup().get();
        ListView list = (ListView) manager.findViewById(R.id.list_standard);
        // The saved remote is listed before any advertisement; the loop taps each row named
        // yaoyao-7 to start the search for it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.txt_bt_name)).getText().toString().equals("yaoyao-7")) {
                list.getChildAt(i).findViewById(R.id.bt_button).performClick();
            }
        }
        // The device advertises only after that tap, so the search the tap started must match it
        // by name and connect; accept completes the connection.
        advertise("00:11:22:33:44:99", "yaoyao-7");
        accept(device);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.standard_remote_contect_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedRemoteThatCannotBeConnectedFromTheDrawerLeavesNoSpinner() throws Exception {
        BaseRemoteActivityTest.prepare();
        BaseRemoteActivity main = BaseRemoteActivityTest.firstRemote("Acme TV A1");
        // The main screen is kept because its device drawer is used after the manager.
        StandardRemoteManagerActivity manager = manager(more(main));
        manager.findViewById(R.id.btn_add_standard_remote).performClick();
        BluetoothDevice device = advertise("00:11:22:33:44:BB", "yaoyao-9");
        ((ListView) manager.findViewById(R.id.list_standard)).getChildAt(0).findViewById(R.id.bt_button).performClick();
        accept(device);
        // the remote goes out of reach; the drawer searches for it, and Bluetooth goes off before
        // it is heard
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        // getView is called without a recycled view, so each read shows the adapter's current
        // state and not a stale child view.
        ListView devices = (ListView) main.findViewById(R.id.listview_devices);
        // The search starts at position 1, so the drawer's first entry is never read, and walks on
        // to the row named yaoyao-9.
        int saved = 1;
        while (!((TextView) devices.getAdapter().getView(saved, null, devices).findViewById(R.id.txt_driver_name)).getText().toString().equals("yaoyao-9")) {
            saved++;
        }
        // Tapping the saved row starts the drawer's search for it.
        devices.getAdapter().getView(saved, null, devices).performClick();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        advertise("00:11:22:33:44:BB", "yaoyao-9");

        View row = devices.getAdapter().getView(saved, null, devices);
        assertEquals("yaoyao-9", ((TextView) row.findViewById(R.id.txt_driver_name)).getText().toString());
        // With Bluetooth off, the row shows no progress spinner.
        assertEquals(View.GONE, row.findViewById(R.id.bt_process).getVisibility());
        // The delete toggle still works on that row and shows its remove icon.
        main.findViewById(R.id.imgDriveDel).performClick();
        row = devices.getAdapter().getView(saved, null, devices);
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_remove_del).getVisibility());
    }

    @Test
    public void renameRefusedByTheRemoteOrTooLongKeepsTheName() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandardRemoteManagerActivity manager = Robolectric.buildActivity(StandardRemoteManagerActivity.class).setup().get();
        manager.findViewById(R.id.btn_add_standard_remote).performClick();
        BluetoothDevice device = advertise("00:11:22:33:44:66", "yaoyao-3");
        ListView list = (ListView) manager.findViewById(R.id.list_standard);
        list.getChildAt(0).findViewById(R.id.bt_button).performClick();
        BluetoothGatt gatt = accept(device);

        View row = list.getChildAt(0);
        row.findViewById(R.id.img_bt_edit).performClick();
        ((EditText) row.findViewById(R.id.edit_bt_name)).setText("a name of more than sixteen bytes");
        // The 33-byte name is refused on the phone with a toast, and no reply is sent for it; the
        // row is still in edit mode for the next attempt.
        row.findViewById(R.id.bt_button).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.standard_enter_name_long), ShadowToast.getTextOfLatestToast());

        ((EditText) row.findViewById(R.id.edit_bt_name)).setText("yaoyao-4");
        row.findViewById(R.id.bt_button).performClick();
        idle();
        // The remote refuses the rename with result 1, so the failure toast shows and the store
        // keeps yaoyao-3.
        answer(gatt, 2, false);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.standard_rename_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(RemoteStandardStore.getInstance(manager).getNames().contains("yaoyao-3"));
        assertTrue(!RemoteStandardStore.getInstance(manager).getNames().contains("yaoyao-4"));
    }

    /** The app's writes to the remote, kept while passed on to the app's own GATT callback. */
    static final class Written extends BluetoothGattCallback {
        /**
         * Every byte the app wrote, in order and across frames; lastUpload reads the bytes and
         * then clears them.
         */
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        /**
         * The app's own callback, taken from the shadow gatt before this object replaces it.
         */
        final BluetoothGattCallback app;

        /**
         * Must be built after accept, so the app's callback exists; callbacks other than the two
         * overridden here fall to BluetoothGattCallback's empty defaults and never reach the app.
         */
        Written(BluetoothGatt gatt) {
            app = shadowOf(gatt).getGattCallback();
            shadowOf(gatt).setGattCallback(this);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Records the value before passing it on, so frames are kept in the order the app sent
            // them.
            bytes.write(characteristic.getValue(), 0, characteristic.getValue().length);
            app.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Passed on so that answer, which calls the gatt's current callback, still reaches the
            // app.
            app.onCharacteristicChanged(gatt, characteristic);
        }

        /** The remote that the last upload frame carried (HEAD, escaped operation, length, payload, sum, HEAD). */
        CommandInfo lastUpload() {
            // The unescaped bytes of the frame being read between two 0x7E heads.
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            CommandInfo upload = null;
            boolean escape = false;
            for (byte b : bytes.toByteArray()) {
                // A 0x7E closes the current frame; the span before the first head, or between two
                // heads next to each other, has no content and is skipped.
                if (b == 0x7E) {
                    byte[] content = frame.toByteArray();
                    // Only frames of operation 1 with at least one payload byte count; the payload
                    // starts after the operation and the two length bytes and stops before the sum
                    // byte, so a 10-byte frame gives offset 3 and count 6.
                    if (content.length > 4 && content[0] == 1) {
                        upload = JSON.parseObject(new String(content, 3, content.length - 4, StandardCharsets.UTF_8), CommandInfo.class);
                    }
                    frame.reset();
                } else if (b == 0x7D) {
                    escape = true;
                } else {
                    frame.write(escape ? b ^ 0x20 : b);
                    escape = false;
                }
            }
            // Clearing the buffer means the next call sees only the writes of the next upload.
            bytes.reset();
            // null when no upload frame was written; when there are several, the last one wins.
            return upload;
        }
    }

    /** The remote's keys placed, saved, uploaded and acknowledged from the manager's add panel. */
    private static CommandInfo upload(StandardRemoteManagerActivity manager, BluetoothGatt gatt, Written written, String name) throws Exception {
        ListView rows = (ListView) manager.findViewById(R.id.list_standard);
        // Opens the add panel from the first device row.
        rows.getChildAt(0).findViewById(R.id.img_bt_add).performClick();
        BaseRemoteActivityTest.idle(300);
        ListView remotes = (ListView) manager.findViewById(R.id.list_remote);
        // Taps each remote row whose shown name contains the given name.
        for (int i = 0; i < remotes.getChildCount(); i++) {
            if (((TextView) remotes.getChildAt(i).findViewById(R.id.txt_remote_name)).getText().toString().contains(name)) {
                remotes.getChildAt(i).performClick();
            }
        }
        // The tap is expected to start StandardRemoteInfoActivity; Robolectric does not launch it,
        // so its intent is used here to build that screen.
        Intent place = shadowOf(manager).getNextStartedActivity();
        assertNotNull("each remote is placed", place);
        StandardRemoteInfoActivity info = Robolectric.buildActivity(StandardRemoteInfoActivity.class, place).setup().get();
        BaseRemoteActivityTest.idle(500);
        // The placed remote's name must begin with the name that was tapped.
        assertEquals(name, info.remote.getName().substring(0, name.length()));
        info.findViewById(R.id.rlayout_right_btn).performClick();
        // Hands the info screen's result intent, with result code 100, back to the manager as the
        // reply to the intent it started; this sets off the write.
        shadowOf(manager).receiveResult(place, 100, shadowOf(info).getResultIntent());
        BaseRemoteActivityTest.idle(300);
        // Read before the acknowledgement: the frame was written during the idle above, and
        // lastUpload clears the buffer for the next call.
        CommandInfo sent = written.lastUpload();
        // Acknowledging operation 1 leaves the manager free for the next upload.
        answer(gatt, 1, true);
        return sent;
    }

    /** The codes of the remote's keys, as saved by the match screen. */
    private static List<String> codes(String remoteId) {
        List<String> codes = new ArrayList<String>();
        for (RemoteKey key : DataManager.getInstance().getRemote(remoteId).getKeys()) {
            // Only each key's first infrared counts; Arrays.toString turns it into text that can
            // be compared with a SubCommand's value array.
            codes.add(Arrays.toString(key.getInfrareds().get(0).getInfraredValues()));
        }
        return codes;
    }

    @Test
    public void eachUploadedRemoteCarriesItsOwnCodes() throws Exception {
        BaseRemoteActivityTest.prepare();
        BaseRemoteActivity main = BaseRemoteActivityTest.matchRemote(BaseRemoteActivityTest.launch(), R.id.rlayout_tv, "Nova");
        // A TV and then a fan of the same brand are matched, so two remotes with different codes
        // exist.
        main = BaseRemoteActivityTest.matchRemote(main, R.id.rlayout_fan, "Nova");
        StandardRemoteManagerActivity manager = manager(more(main));
        manager.findViewById(R.id.btn_add_standard_remote).performClick();
        BluetoothDevice device = advertise("00:11:22:33:44:AA", "yaoyao-8");
        ((ListView) manager.findViewById(R.id.list_standard)).getChildAt(0).findViewById(R.id.bt_button).performClick();
        BluetoothGatt gatt = accept(device);
        // Installed after the connection, so every write from here on, both uploads included, is
        // recorded.
        Written written = new Written(gatt);

        CommandInfo tv = upload(manager, gatt, written, "Nova TV");
        CommandInfo fan = upload(manager, gatt, written, "Nova Fan");
        // Each upload's value is the id of its remote, which codes() uses to look that remote up
        // in DataManager.
        assertEquals("1003", tv.value);
        assertEquals("4001", fan.value);
        for (CommandInfo sent : new CommandInfo[]{tv, fan}) {
            assertTrue(sent.subCommands.length > 0);
            for (SubCommand key : sent.subCommands) {
                // Each sent key code must be one of the codes of the remote the frame names, so
                // the fan upload cannot pass with the TV's codes.
                assertTrue(codes(sent.value).contains(Arrays.toString(key.value)));
            }
        }
        // Both uploaded remotes are kept under the device's address.
        assertEquals(2, DataManager.getInstance().getRemoteItems(device.getAddress()).size());
    }
}
