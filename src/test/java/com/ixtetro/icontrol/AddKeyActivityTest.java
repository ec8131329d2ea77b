package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A8: a key of another remote of the scene is added to the current remote. */
@RunWith(RobolectricTestRunner.class)
public class AddKeyActivityTest {

    /** A scene holding a TV with a power key (current) and a box with power and menu keys. */
    static void sceneWithTwoRemotes(String sceneId) {
        Remote tv = JSON.parseObject("{\"id\":\"" + sceneId + "-tv\",\"name\":\"Hall TV\",\"machine\":{\"machineType\":\"tv\","
                + "\"brand\":{\"brand_number\":\"b1\",\"brand_en\":\"Acme\"}},\"keys\":[{\"id\":\"" + sceneId + "-tv-power\",\"controller_id\":\""
                + sceneId + "-tv\",\"keyType\":\"power\",\"infrareds\":[{\"freq\":38000,\"infraredValues\":\"Af4D/A==\",\"ir_mark\":259}]}]}", Remote.class);
        Remote box = JSON.parseObject("{\"id\":\"" + sceneId + "-box\",\"name\":\"Hall box\",\"machine\":{\"machineType\":\"STB\","
                + "\"brand\":{\"brand_number\":\"b2\",\"brand_en\":\"Nova\"}},\"keys\":[{\"id\":\"" + sceneId + "-box-menu\",\"controller_id\":\""
                + sceneId + "-box\",\"keyType\":\"menu\",\"infrareds\":[{\"freq\":38000,\"infraredValues\":\"JNsp1g==\",\"ir_mark\":9257}]}]}", Remote.class);
        RemoteInfo scene = new RemoteInfo();
        scene.setId(sceneId);
        scene.setName("Hall");
        DataManager.getInstance().addScene(scene, tv);
        DataManager.getInstance().saveRemote(box);
        DataManager.getInstance().addRemoteToScene(scene, box);
        IControlApplication.setCurrentSceneId(sceneId);
        IControlApplication.setCurrentRemoteId(tv.getId());
        SceneManager.getInstance().reload();
        SceneManager.getInstance().setCurrentScene(SceneManager.getInstance().getScene(sceneId));
        SceneManager.getInstance().setCurrentRemote(SceneManager.getInstance().getRemoteById(tv.getId()));
    }

    @Test
    public void boxMenuKeyBecomesANewKeyOfTheTv() throws Exception {
        sceneWithTwoRemotes("addkey");
        AddKeyActivity add = Robolectric.buildActivity(AddKeyActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView remotes = (ListView) add.getSupportFragmentManager().findFragmentById(R.id.layout_cfg_container).getView();
        remotes.performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView keys = (ListView) add.findViewById(R.id.listview_addkey_select_key);
        assertEquals(1, keys.getAdapter().getCount());
        keys.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView types = (ListView) add.findViewById(R.id.listview_addkey_select_new_keytype);
        // the TV's match key types, less the power key it has
        assertEquals(4, types.getAdapter().getCount());
        types.performItemClick(null, 2, 0);
        add.findViewById(R.id.btn_addkey_finish).performClick();
        assertEquals(10001, shadowOf(add).getResultCode());
        Remote tv = DataManager.getInstance().getRemote("addkey-tv");
        assertEquals(2, tv.getKeys().size());
        RemoteKey added = tv.getKeys().get(1);
        assertEquals(KeyType.menu_ok, added.getKeyType());
        assertEquals("addkey-box", added.getController_src_id());
        assertEquals(9257, added.getInfrareds().get(0).getIr_mark());
        assertTrue(add.isFinishing());
    }
}
