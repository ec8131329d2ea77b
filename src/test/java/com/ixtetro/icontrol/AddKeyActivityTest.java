package com.ixtetro.icontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A8: a key of another remote of the scene is added to the current remote. */
@RunWith(RobolectricTestRunner.class)
public class AddKeyActivityTest {

    @Test
    public void tvBackKeyBecomesANewKeyOfTheBox() throws Exception {
        BaseRemoteActivityTest.prepare();
        BaseRemoteActivity main = BaseRemoteActivityTest.addRemote(BaseRemoteActivityTest.firstRemote("Acme TV A1"), "Acme Box S1");
        Remote box = BaseRemoteActivityTest.shown(main);
        Remote tv = DataManager.getInstance().getRemote("1001");
        // the custom keys' pen shows their "+" cell, which opens the add-key screen
        BaseRemoteActivityTest.key(BaseRemoteActivityTest.layout(main), KeyType.Custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView custom = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview_custom_key);
        int keys = custom.getAdapter().getCount();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgbtn_title).performClick();
        custom.getAdapter().getView(keys, null, custom).findViewById(R.id.btn_key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddKeyActivity_.class.getName(), started.intent.getComponent().getClassName());
        AddKeyActivity add = Robolectric.buildActivity(AddKeyActivity_.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the scene's TV, its back key, then the one type the box lacks
        ListView remotes = (ListView) add.getSupportFragmentManager().findFragmentById(R.id.layout_cfg_container).getView();
        remotes.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView tvKeys = (ListView) add.findViewById(R.id.listview_addkey_select_key);
        for (int i = 0; i < tvKeys.getAdapter().getCount(); i++) {
            if (((RemoteKey) tvKeys.getAdapter().getItem(i)).getKeyType() == KeyType.back) {
                tvKeys.performItemClick(null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        ListView types = (ListView) add.findViewById(R.id.listview_addkey_select_new_keytype);
        assertEquals(1, types.getAdapter().getCount());
        types.performItemClick(null, 0, 0);
        add.findViewById(R.id.btn_addkey_finish).performClick();
        shadowOf(main).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // the box keeps the TV's code under its new back key, and its custom keys open again
        RemoteKey added = NormalIrRemoteFragmentTest.keyOf(DataManager.getInstance().getRemote(box.getId()), KeyType.back);
        assertEquals(tv.getId(), added.getController_src_id());
        assertArrayEquals(NormalIrRemoteFragmentTest.keyOf(tv, KeyType.back).getInfrareds().get(0).getInfraredValues(),
                added.getInfrareds().get(0).getInfraredValues());
        custom = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview_custom_key);
        assertEquals(keys + 1, custom.getAdapter().getCount());
    }
}
