package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.data.DataManager;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SceneRemoteSettingSyncActivityTest {

    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static SceneRemoteSettingSyncActivity sync() throws Exception {
        SceneRemoteSettingSyncActivity sync = Robolectric.buildActivity(SceneRemoteSettingSyncActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), SceneRemoteSettingSyncActivity_.class)).setup().get();
        idle(1000);
        return sync;
    }

    private static RemoteInfo stored(String id) {
        for (RemoteInfo scene : DataManager.getInstance().getScenes()) {
            if (id.equals(scene.getId())) {
                return scene;
            }
        }
        return null;
    }

    /** R3: the logged-in user's scenes and remotes go up to the cloud and come back after a local loss. */
    @Test
    public void scenesUploadedThenRestoredFromTheCloud() throws Exception {
        AppStart.startCloud();
        AccountTest.register("sync@home.example", "Sync", "secret2");
        AccountTest.logIn(AccountTest.loginScreen(), "sync@home.example", "secret2");
        assertTrue(UserManager.getInstance().isLoggedIn());
        AddKeyActivityTest.sceneWithTwoRemotes("sync");

        SceneRemoteSettingSyncActivity up = sync();
        up.findViewById(R.id.imgbtn_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        idle(3000);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sync_scene_remote_settings_local_uploaded_ok),
                ShadowToast.getTextOfLatestToast());

        DataManager.getInstance().clearSceneSettings();
        SceneManager.getInstance().reload();
        assertNull(stored("sync"));

        SceneRemoteSettingSyncActivity down = sync();
        down.findViewById(R.id.txt_cloud).performClick();
        idle(2000);
        down.findViewById(R.id.imgbtn_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        idle(3000);
        RemoteInfo scene = stored("sync");
        assertEquals("Hall", scene.getName());
        assertEquals(2, scene.getRemotes().size());
        assertEquals("sync", SceneManager.getInstance().getScene("sync").getId());
        // the sync is done: OK shows the remotes
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(BaseRemoteActivity.class.getName(), shadowOf(down).getNextStartedActivity().getComponent().getClassName());
    }
}
