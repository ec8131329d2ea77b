package com.elnotra.standardremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.data.DataManager;
import com.elnotra.keymap.KeyBinding;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * B2: uploading the current remote to a standard remote (StandardRemoteActivity) after placing its
 * keys (StandardRemoteInfoActivity); the remote on the device is listed for deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class StandardRemoteActivityTest {

    @Test
    public void currentRemoteIsPlacedAndUploaded() throws Exception {
        BaseRemoteActivityTest.prepare();
        Remote tv = BaseRemoteActivityTest.shown(BaseRemoteActivityTest.firstRemote("Acme TV A1"));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandardRemoteActivity send = Robolectric.buildActivity(StandardRemoteActivity.class).setup().get();
        send.findViewById(R.id.btn_add_standard_remote).performClick();
        BluetoothDevice device = StandardRemoteManagerActivityTest.advertise("00:11:22:33:44:77", "yaoyao-5");
        ListView list = (ListView) send.findViewById(R.id.list_standard);
        list.getChildAt(0).findViewById(R.id.bt_button).performClick();
        BluetoothGatt gatt = StandardRemoteManagerActivityTest.accept(device);

        // no keys placed yet: the key placement opens first
        Intent next = shadowOf(send).getNextStartedActivity();
        assertEquals(StandardRemoteInfoActivity.class.getName(), next.getComponent().getClassName());
        StandardRemoteInfoActivity place = (StandardRemoteInfoActivity) AppStart.follow(next, 1);
        assertFalse(place.imageViews.isEmpty());
        place.imageViews.get(0).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView keys = (ListView) picker.findViewById(R.id.listKey);
        keys.getAdapter().getView(0, null, keys).performClick();
        picker.findViewById(R.id.txt_ok).performClick();
        assertEquals(1, place.savedKeys.size());
        place.findViewById(R.id.rlayout_right_btn).performClick();
        assertTrue(place.isFinishing());
        Intent placed = shadowOf(place).getResultIntent();
        List<KeyBinding> bindings = JSON.parseArray(placed.getStringExtra("KeyPosition"), KeyBinding.class);
        assertTrue(bindings.size() >= 1);

        shadowOf(send).receiveResult(next, 100, placed);
        StandardRemoteManagerActivityTest.idle();
        StandardRemoteManagerActivityTest.answer(gatt, 1, true);

        List<String> kinds = DataManager.getInstance().getMachineTypes(device.getAddress());
        assertEquals(1, kinds.size());
        assertEquals(String.valueOf(SceneManager.mapMachineType(RemoteType.tv)), kinds.get(0));
    }

    @Test
    public void remoteOnTheDeviceIsDeletedOnTheSecondTap() throws Exception {
        BaseRemoteActivityTest.prepare();
        Remote tv = BaseRemoteActivityTest.shown(BaseRemoteActivityTest.firstRemote("Acme TV A1"));
        DataManager.getInstance().saveRemoteItem("00:11:22:33:44:88", tv.getId(), SceneManager.mapMachineType(RemoteType.tv));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandardRemoteManagerActivity manager = Robolectric.buildActivity(StandardRemoteManagerActivity.class).setup().get();
        manager.findViewById(R.id.btn_add_standard_remote).performClick();
        BluetoothDevice device = StandardRemoteManagerActivityTest.advertise("00:11:22:33:44:88", "yaoyao-6");
        ListView list = (ListView) manager.findViewById(R.id.list_standard);
        list.getChildAt(0).findViewById(R.id.bt_button).performClick();
        BluetoothGatt gatt = StandardRemoteManagerActivityTest.accept(device);

        ListView onDevice = (ListView) list.getChildAt(0).findViewById(R.id.list_remotes);
        assertEquals(1, onDevice.getAdapter().getCount());
        android.view.View delete = onDevice.getAdapter().getView(0, null, onDevice).findViewById(R.id.layout_remove_del);
        delete.performClick();
        StandardRemoteManagerActivityTest.idle();
        assertEquals("one tap only arms the delete", 1, DataManager.getInstance().getRemoteItems(device.getAddress()).size());
        delete.performClick();
        StandardRemoteManagerActivityTest.idle();
        StandardRemoteManagerActivityTest.answer(gatt, 3, true);

        assertTrue(DataManager.getInstance().getRemoteItems(device.getAddress()).isEmpty());
        assertEquals(0, onDevice.getAdapter().getCount());
    }
}
