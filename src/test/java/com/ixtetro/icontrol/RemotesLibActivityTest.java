/*
 * Checks that picking a cloud library remote downloads it into a newly made scene, and that
 * picking it again for that scene is refused. library starts the cloud and opens the library
 * screen, passing a database index, search keywords and an optional scene id as intent extras. It
 * then idles two seconds so the search results are in the adapter before the test reads it.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixtetro.icontrol.BaseRemoteActivityTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.data.DataManager;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class RemotesLibActivityTest {

    private static RemotesLibActivity library(int db, String keywords, String sceneId) throws Exception {
        AppStart.startCloud();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemotesLibActivity.class);
        intent.putExtra("intent_params_default_db", db);
        intent.putExtra("intent_params_keywords", keywords);
        intent.putExtra("intent_params_scene_id", sceneId);
        // setup takes the activity through create, start and resume; the idle after it lets
        // background results reach the list.
        RemotesLibActivity lib = Robolectric.buildActivity(RemotesLibActivity.class, intent).setup().get();
        idle(2000);
        return lib;
    }

    /**
     * A new user searches the cloud library and picks a remote: it is downloaded, and goes into
     * the new scene, shown; picked again for that scene, it is not added twice.
     */
    @Test
    public void cloudSearchDownloadsThePickedRemoteIntoTheScene() throws Exception {
        BaseRemoteActivityTest.prepare();
        // With a null scene id no scene is chosen yet, so the pick leads on to making a scene.
        RemotesLibActivity lib = library(11, "Nova", null);
        // the library's TV, box and fan of the brand
        assertEquals(3, lib.cloudAdapter.getCount());
        assertEquals("1003", lib.cloudAdapter.getRemote(0).getId());
        // Row zero is the remote with id 1003, and its click opens a confirm dialog whose positive
        // button starts the download.
        lib.cloudListView.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        idle(2000);
        // The library hands over to AddSceneActivity; adding the scene Den then opens the main
        // screen showing the downloaded remote.
        AddSceneActivity add = (AddSceneActivity) BaseRemoteActivityTest.next(lib);
        BaseRemoteActivity main = (BaseRemoteActivity) BaseRemoteActivityTest.next(BaseRemoteActivityTest.addScene(add, "Den"));
        assertEquals("1003", BaseRemoteActivityTest.shown(main).getId());
        // All twelve of the remote's keys are stored, so the whole remote was downloaded and not
        // just its list entry.
        assertEquals(12, DataManager.getInstance().getRemote("1003").getKeys().size());
        RemoteInfo scene = SceneManager.getInstance().getCurrentScene();
        assertEquals("1003", scene.getRemotes().get(0).getId());

        // picked again for the same scene: a notice, and the scene keeps it once
        RemotesLibActivity again = library(11, "Nova", scene.getId());
        // This time the scene id is passed, so the pick targets the scene that already holds
        // remote 1003.
        again.cloudListView.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        idle(2000);
        // The duplicate pick starts no screen and leaves a notice dialog showing, and the scene
        // still lists the remote only once.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, SceneManager.getInstance().getScene(scene.getId()).getRemotes().size());
    }
}
