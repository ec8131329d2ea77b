/*
 * Walks one remote through the standard-remote flow over a simulated Bluetooth device. The remote
 * menu opens the upload screen, and a scan finds the advertised device. With no keys placed,
 * connecting starts key placement, and the placement's result lets the upload go through. The
 * device's machine types are then checked in DataManager, More's warning mark is checked before
 * and after the manager opens, and the manager deletes the device's one remote.
 * StandardRemoteManagerActivityTest supplies the Bluetooth and screen helpers: advertise comes
 * before each connect tap, accept after it, and answer after idle.
 */
package com.elnotra.standardremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.data.DataManager;
import com.elnotra.keymap.KeyBinding;
import com.elnotra.util.SceneManager;
import com.elnotra.view.MenuAction;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.RemoteMenuItemClickListenerTest;
import com.ixtetro.icontrol.entity.remote.RemoteType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Uploading the current remote to a standard remote (StandardRemoteActivity, from the remote
 * menu) after placing its keys (StandardRemoteInfoActivity); the remote on the device is listed for
 * deletion in the manager, which More's standard-remote row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StandardRemoteActivityTest {

    @Test
    public void currentRemoteIsPlacedUploadedAndDeletedOnTheSecondTap() throws Exception {
        BaseRemoteActivityTest.prepare();
        BaseRemoteActivity main = BaseRemoteActivityTest.firstRemote("Acme TV A1");
        // The shadow adapter is switched on so the screen's Bluetooth steps can run.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        RemoteMenuItemClickListenerTest.choose(main, MenuAction.STANDARD);
        StandardRemoteActivity send = (StandardRemoteActivity) BaseRemoteActivityTest.next(main);
        send.findViewById(R.id.btn_add_standard_remote).performClick();
        // The device advertises after the scan is started and before its row is read.
        BluetoothDevice device = StandardRemoteManagerActivityTest.advertise("00:11:22:33:44:77", "yaoyao-5");
        ListView list = (ListView) send.findViewById(R.id.list_standard);
        list.getChildAt(0).findViewById(R.id.bt_button).performClick();
        // accept returns the GATT handle that answer later replies on.
        BluetoothGatt gatt = StandardRemoteManagerActivityTest.accept(device);

        // no keys placed yet: the key placement opens first
        Intent next = shadowOf(send).getNextStartedActivity();
        assertEquals(StandardRemoteInfoActivity.class.getName(), next.getComponent().getClassName());
        StandardRemoteInfoActivity place = (StandardRemoteInfoActivity) AppStart.follow(next, 1);
        assertFalse(place.imageViews.isEmpty());
        place.imageViews.get(0).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView keys = (ListView) picker.findViewById(R.id.listKey);
        // getView builds the first key's row from the picker's adapter and clicks it, choosing
        // that key without it being laid out.
        keys.getAdapter().getView(0, null, keys).performClick();
        picker.findViewById(R.id.txt_ok).performClick();
        // One image and one key picked give one saved key.
        assertEquals(1, place.savedKeys.size());
        place.findViewById(R.id.rlayout_right_btn).performClick();
        assertTrue(place.isFinishing());
        Intent placed = shadowOf(place).getResultIntent();
        // The placement's result carries its keys as a JSON array of KeyBinding under KeyPosition.
        List<KeyBinding> bindings = JSON.parseArray(placed.getStringExtra("KeyPosition"), KeyBinding.class);
        assertTrue(bindings.size() >= 1);

        // The placement result is handed back to the upload screen for the placement intent, with
        // result code 100.
        shadowOf(send).receiveResult(next, 100, placed);
        StandardRemoteManagerActivityTest.idle();
        StandardRemoteManagerActivityTest.answer(gatt, 1, true);

        // The device's address now maps to one machine type: the TV type as SceneManager maps it,
        // stored as a string.
        List<String> kinds = DataManager.getInstance().getMachineTypes(device.getAddress());
        assertEquals(1, kinds.size());
        assertEquals(String.valueOf(SceneManager.mapMachineType(RemoteType.tv)), kinds.get(0));

        // More marks the standard remote until its manager is entered
        Activity more = StandardRemoteManagerActivityTest.more(main);
        assertEquals(View.VISIBLE, more.findViewById(R.id.imgview_more_standard_warning).getVisibility());
        StandardRemoteManagerActivity manager = StandardRemoteManagerActivityTest.manager(more);
        assertEquals(View.INVISIBLE, more.findViewById(R.id.imgview_more_standard_warning).getVisibility());
        // A More screen opened afresh also keeps the mark off, so entering the manager clears it
        // beyond the screen it was opened from.
        assertEquals(View.INVISIBLE, StandardRemoteManagerActivityTest.more(main).findViewById(R.id.imgview_more_standard_warning).getVisibility());

        // in the manager, the remote on the device is deleted on the second tap
        manager.findViewById(R.id.btn_add_standard_remote).performClick();
        StandardRemoteManagerActivityTest.advertise(device.getAddress(), "yaoyao-5");
        list = (ListView) manager.findViewById(R.id.list_standard);
        list.getChildAt(0).findViewById(R.id.bt_button).performClick();
        gatt = StandardRemoteManagerActivityTest.accept(device);
        ListView onDevice = (ListView) list.getChildAt(0).findViewById(R.id.list_remotes);
        assertEquals(1, onDevice.getAdapter().getCount());
        // The row view is built from the adapter, and the same delete view is clicked twice.
        View delete = onDevice.getAdapter().getView(0, null, onDevice).findViewById(R.id.layout_remove_del);
        delete.performClick();
        StandardRemoteManagerActivityTest.idle();
        assertEquals("one tap only arms the delete", 1, DataManager.getInstance().getRemoteItems(device.getAddress()).size());
        delete.performClick();
        StandardRemoteManagerActivityTest.idle();
        StandardRemoteManagerActivityTest.answer(gatt, 3, true);

        // After the device answers, both the stored items and the list are empty.
        assertTrue(DataManager.getInstance().getRemoteItems(device.getAddress()).isEmpty());
        assertEquals(0, onDevice.getAdapter().getCount());
    }
}
