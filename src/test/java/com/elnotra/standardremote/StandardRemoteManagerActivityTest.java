package com.elnotra.standardremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.assistant.icontrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

/**
 * B1: the standard remote manager (StandardRemoteManagerActivity) finding, connecting and renaming
 * a Bluetooth LE standard remote, and finding it again after a rename or by its saved name. The remote is played through Robolectric's Bluetooth shadows: its
 * advertisement, its GATT link and its answer frames (HEAD, operation, length, payload, sum, HEAD).
 */
@RunWith(RobolectricTestRunner.class)
public class StandardRemoteManagerActivityTest {

    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");

    /** A standard remote near the phone: advertised to the app's scan under its name. */
    static BluetoothDevice advertise(String address, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -40, new byte[0]);
        idle();
        return device;
    }

    /** The remote accepts the app's latest GATT connection and shows its one service. */
    static BluetoothGatt accept(BluetoothDevice device) {
        idle();
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
        return gatt;
    }

    /** The remote answers the operation: done (0) or failed. */
    static void answer(BluetoothGatt gatt, int operation, boolean done) {
        BluetoothGattCharacteristic notify = gatt.getServices().get(0).getCharacteristics().get(0);
        int result = done ? 0 : 1;
        notify.setValue(new byte[]{0x7E, (byte) operation, 0, 1, (byte) result, (byte) (operation + 1 + result), 0x7E});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void scanFindsTheRemoteWhichIsConnectedAndRenamed() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandardRemoteManagerActivity manager = Robolectric.buildActivity(StandardRemoteManagerActivity.class).setup().get();
        manager.findViewById(R.id.btn_add_standard_remote).performClick();
        BluetoothDevice device = advertise("00:11:22:33:44:55", "yaoyao-1");

        ListView list = (ListView) manager.findViewById(R.id.list_standard);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("yaoyao-1", ((TextView) row.findViewById(R.id.txt_bt_name)).getText().toString());
        row.findViewById(R.id.bt_button).performClick();
        BluetoothGatt gatt = accept(device);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.standard_remote_contect_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(RemoteStandardStore.getInstance(manager).getNames().contains("yaoyao-1"));

        row = list.getChildAt(0);
        row.findViewById(R.id.img_bt_edit).performClick();
        ((EditText) row.findViewById(R.id.edit_bt_name)).setText("yaoyao-2");
        row.findViewById(R.id.bt_button).performClick();
        idle();
        answer(gatt, 2, true);

        assertTrue(RemoteStandardStore.getInstance(manager).getNames().contains("yaoyao-2"));
        assertTrue(!RemoteStandardStore.getInstance(manager).getNames().contains("yaoyao-1"));
        // the manager searches again: the renamed remote, seen before, is found and connected
        // again, and its dropped link is no failed connection
        String error = RuntimeEnvironment.getApplication().getString(R.string.standard_remote_contect_error);
        assertFalse(ShadowToast.showedToast(error));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.standard_rename_ok_info), ShadowToast.getTextOfLatestToast());
        advertise("00:11:22:33:44:55", "yaoyao-2");
        row = list.getChildAt(0);
        assertEquals("yaoyao-2", ((TextView) row.findViewById(R.id.txt_bt_name)).getText().toString());
        row.findViewById(R.id.bt_button).performClick();
        accept(device);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.standard_remote_contect_ok), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast(error));
    }

    @Test
    public void savedRemoteIsFoundByItsNameAgain() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ActivityController<StandardRemoteManagerActivity> first = Robolectric.buildActivity(StandardRemoteManagerActivity.class).setup();
        first.get().findViewById(R.id.btn_add_standard_remote).performClick();
        BluetoothDevice device = advertise("00:11:22:33:44:99", "yaoyao-7");
        ((ListView) first.get().findViewById(R.id.list_standard)).getChildAt(0).findViewById(R.id.bt_button).performClick();
        accept(device);
        // the remote goes out of reach; the manager is left
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        first.pause().stop().destroy();

        StandardRemoteManagerActivity manager = Robolectric.buildActivity(StandardRemoteManagerActivity.class).setup().get();
        ListView list = (ListView) manager.findViewById(R.id.list_standard);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.txt_bt_name)).getText().toString().equals("yaoyao-7")) {
                list.getChildAt(i).findViewById(R.id.bt_button).performClick();
            }
        }
        advertise("00:11:22:33:44:99", "yaoyao-7");
        accept(device);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.standard_remote_contect_ok), ShadowToast.getTextOfLatestToast());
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
        row.findViewById(R.id.bt_button).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.standard_enter_name_long), ShadowToast.getTextOfLatestToast());

        ((EditText) row.findViewById(R.id.edit_bt_name)).setText("yaoyao-4");
        row.findViewById(R.id.bt_button).performClick();
        idle();
        answer(gatt, 2, false);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.standard_rename_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(RemoteStandardStore.getInstance(manager).getNames().contains("yaoyao-3"));
        assertTrue(!RemoteStandardStore.getInstance(manager).getNames().contains("yaoyao-4"));
    }
}
