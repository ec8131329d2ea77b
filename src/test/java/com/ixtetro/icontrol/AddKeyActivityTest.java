package com.ixtetro.icontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.dev.PhoneEmitter;
import com.elnotra.util.KeyNameUtil;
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

/** Keys of another remote of the scene are added to the current remote. */
@RunWith(RobolectricTestRunner.class)
public class AddKeyActivityTest {

    /**
     * From the custom keys of the remote shown: the pen, the "+" cell, the source remote and its
     * key, the first type offered (one fewer than the time before, where there was one); then the
     * custom keys open again, and the new key there sends the source key's code.
     */
    private static int addKey(BaseRemoteActivity main, PhoneEmitter emitter, Remote source, KeyType sourceType, int offeredBefore) throws Exception {
        Remote target = BaseRemoteActivityTest.shown(main);
        GridView custom = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview_custom_key);
        int keys = custom.getAdapter().getCount();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgbtn_title).performClick();
        custom.getAdapter().getView(keys, null, custom).findViewById(R.id.btn_key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddKeyActivity_.class.getName(), started.intent.getComponent().getClassName());
        AddKeyActivity add = Robolectric.buildActivity(AddKeyActivity_.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView remotes = (ListView) add.getSupportFragmentManager().findFragmentById(R.id.layout_cfg_container).getView();
        for (int i = 0; i < remotes.getAdapter().getCount(); i++) {
            if (KeyNameUtil.getRemoteName(source).equals(remotes.getAdapter().getItem(i))) {
                remotes.performItemClick(null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        ListView sourceKeys = (ListView) add.findViewById(R.id.listview_addkey_select_key);
        for (int i = 0; i < sourceKeys.getAdapter().getCount(); i++) {
            if (((RemoteKey) sourceKeys.getAdapter().getItem(i)).getKeyType() == sourceType) {
                sourceKeys.performItemClick(null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        ListView types = (ListView) add.findViewById(R.id.listview_addkey_select_new_keytype);
        int offered = types.getAdapter().getCount();
        if (offeredBefore > 0) {
            assertEquals(offeredBefore - 1, offered);
        }
        String typeName = (String) types.getAdapter().getItem(0);
        types.performItemClick(null, 0, 0);
        add.findViewById(R.id.btn_addkey_finish).performClick();
        shadowOf(main).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // the custom keys open again by themselves
        custom = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview_custom_key);
        assertEquals(keys + 1, custom.getAdapter().getCount());
        RemoteKey added = (RemoteKey) custom.getAdapter().getItem(keys);
        assertEquals(typeName, KeyNameUtil.getKeyName(added.getKeyType()));
        assertEquals(source.getId(), added.getController_src_id());
        // kept in the store
        NormalIrRemoteFragmentTest.keyOf(DataManager.getInstance().getRemote(target.getId()), added.getKeyType());
        int sent = emitter.count();
        custom.getAdapter().getView(keys, null, custom).findViewById(R.id.btn_key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent + 1, emitter.count());
        assertArrayEquals(PhoneEmitter.expected(NormalIrRemoteFragmentTest.keyOf(source, sourceType)), emitter.sent.get(sent));
        return offered;
    }

    /** The custom keys of the remote shown, as its Custom key opens them. */
    private static void customKeys(BaseRemoteActivity main) {
        BaseRemoteActivityTest.key(BaseRemoteActivityTest.layout(main), KeyType.Custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoKeysInARowReachTheLibraryTvAndTheBox() throws Exception {
        PhoneEmitter emitter = BaseRemoteActivityTest.prepare();
        BaseRemoteActivity main = BaseRemoteActivityTest.addRemote(BaseRemoteActivityTest.firstRemote("Acme TV A1"), "Acme Box S1");
        Remote tv = DataManager.getInstance().getRemote("1001");
        Remote box = DataManager.getInstance().getRemote("2001");

        // the box, which has all its match keys, takes the TV's mute and menu-left keys as custom keys
        customKeys(main);
        int offered = addKey(main, emitter, tv, KeyType.mute, 0);
        addKey(main, emitter, tv, KeyType.menu_left, offered);

        // the TV, picked in the drawer, takes the box's back and menu-up keys
        ShadowDialog.getLatestDialog().dismiss();
        ListView drawer = (ListView) main.findViewById(R.id.listview_scene_remotes);
        drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tv.getId(), BaseRemoteActivityTest.shown(main).getId());
        customKeys(main);
        offered = addKey(main, emitter, box, KeyType.back, 0);
        addKey(main, emitter, box, KeyType.menu_up, offered);
    }
}
