package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RemotesLibActivityTest {

    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static RemotesLibActivity library(int db, String keywords, String sceneId) throws Exception {
        AppStart.startCloud();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemotesLibActivity.class);
        intent.putExtra("intent_params_default_db", db);
        intent.putExtra("intent_params_keywords", keywords);
        intent.putExtra("intent_params_scene_id", sceneId);
        RemotesLibActivity lib = Robolectric.buildActivity(RemotesLibActivity.class, intent).setup().get();
        idle(2000);
        return lib;
    }

    /** A5: search the cloud library, pick a remote: it is downloaded, added to the scene, made current. */
    @Test
    public void cloudSearchDownloadsThePickedRemoteIntoTheScene() throws Exception {
        RemoteInfo scene = new RemoteInfo();
        scene.setId("lib-scene");
        scene.setName("Den");
        DataManager.getInstance().addScene(scene, null);
        SceneManager.getInstance().reload();
        RemotesLibActivity lib = library(11, "Nova", "lib-scene");
        // the library's TV, box and fan of the brand
        assertEquals(3, lib.cloudAdapter.getCount());
        assertEquals("1003", lib.cloudAdapter.getRemote(0).getId());
        lib.cloudListView.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        idle(2000);
        Intent next = shadowOf(lib).getNextStartedActivity();
        assertEquals(BaseRemoteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", IControlApplication.getCurrentRemoteId());
        assertEquals(12, DataManager.getInstance().getRemote("1003").getKeys().size());
        SceneManager.getInstance().reload();
        assertEquals("1003", SceneManager.getInstance().getScene("lib-scene").getRemotes().get(0).getId());

        // picked again for the same scene: a notice, and the scene keeps it once
        RemotesLibActivity again = library(11, "Nova", "lib-scene");
        again.cloudListView.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        idle(2000);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, SceneManager.getInstance().getScene("lib-scene").getRemotes().size());
    }

    /** Local search finds a remote made by the user, and a long press deletes it. */
    @Test
    public void localSearchFindsAndDeletesADiyRemote() throws Exception {
        Remote diy = JSON.parseObject("{\"id\":\"diy-7\",\"name\":\"Porch light\",\"ctr_source_type\":1,\"machine\":{\"machineType\":\"ir_switch\",\"serialnumber\":\"Porch\",\"brand\":{\"brand_number\":\"00000000000000000000000000000000\",\"brand_en\":\"Other\"}},\"keys\":[]}", Remote.class);
        DataManager.getInstance().saveRemote(diy);
        RemotesLibActivity lib = library(10, "Porch", null);
        assertEquals("diy-7", lib.localAdapter.getRemote(0).getId());
        lib.localListView.getOnItemLongClickListener().onItemLongClick(lib.localListView, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        idle(1000);
        assertNull(DataManager.getInstance().getRemote("diy-7"));
        assertTrue(lib.localAdapter.getRemote(0) == null || !"diy-7".equals(lib.localAdapter.getRemote(0).getId()));
    }
}
