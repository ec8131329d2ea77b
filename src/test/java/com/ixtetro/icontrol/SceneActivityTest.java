/*
 * Tests scenes from creation on the add screen to renaming, switching and deleting them on the
 * scene grid. Results are read back from DataManager's stored scenes and SceneManager's current
 * scene. stored and position look scenes up by name in storage and in the grid, findEdit finds a
 * dialog's text field, and home reaches the scene grid from the main screen. The first test's
 * steps depend on each other: each uses the scene that the step before it made or renamed. The
 * second test checks the input rules that refuse a scene.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.data.DataManager;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Scenes are added, listed, renamed, switched to and deleted; the scene screen opens from the
 * main screen's drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneActivityTest {

    /**
     * Linear search by name that returns null when no stored scene has that name, which the tests
     * use to prove a rename or delete took effect.
     */
    private static RemoteInfo stored(String name) {
        for (RemoteInfo scene : DataManager.getInstance().getScenes()) {
            if (name.equals(scene.getName())) {
                return scene;
            }
        }
        return null;
    }

    /**
     * Returns the grid position of the first scene with that name, so the tests never depend on
     * grid order; a missing name fails the test.
     */
    private static int position(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((RemoteInfo) grid.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        throw new AssertionError(name + " not in the grid");
    }

    /**
     * Depth-first search that returns the first EditText it meets, so the rename dialog's field is
     * found by type rather than by id.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The scene screen, as the main screen's home button opens it while the drawer is open. */
    private static SceneActivity home(BaseRemoteActivity main) throws Exception {
        main.findViewById(R.id.rlayout_right_btn).performClick();
        // next gives the activity the click started, cast to the scene screen.
        return (SceneActivity) BaseRemoteActivityTest.next(main);
    }

    @Test
    public void addListRenameSwitchAndDelete() throws Exception {
        BaseRemoteActivityTest.prepare();
        BaseRemoteActivity main = BaseRemoteActivityTest.firstRemote("Acme TV A1");
        RemoteInfo living = SceneManager.getInstance().getCurrentScene();
        AddSceneActivity add = Robolectric.buildActivity(AddSceneActivity.class).setup().get();
        ListView images = (ListView) add.findViewById(R.id.sceneImg_ListView);
        // populateItems lays out the image rows, so child 0 exists for the click that picks the
        // first image.
        shadowOf(images).populateItems();
        images.performItemClick(images.getChildAt(0), 0, 0);
        ((EditText) add.findViewById(R.id.input_sceneName_EditText)).setText("Garage");
        add.findViewById(R.id.add_bttn).performClick();
        // The add button opens a confirm dialog, and its positive button stores the scene as
        // Garage.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        RemoteInfo garage = stored("Garage");
        assertNotNull(garage);
        // peek rather than get leaves the intent queued for addRemote, which continues from the
        // add screen.
        Intent next = shadowOf(add).peekNextStartedActivity();
        assertEquals(MachineTypeSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(garage.getId(), next.getStringExtra("intent_params_scene_id"));
        // the new scene's first remote, from the machine-type screen that it opens
        main = BaseRemoteActivityTest.addRemote(add, "Acme Box S1");
        // Adding the first remote to the new scene also makes that scene current.
        assertEquals(garage.getId(), SceneManager.getInstance().getCurrentSceneId());

        // the drawer of the main screen, then its home button
        main.findViewById(R.id.rlayout_left_btn).performClick();
        // The drawer is opened and its frames are run before home, which expects the drawer to be
        // open.
        BaseRemoteActivityTest.frames(main);
        SceneActivity scenes = home(main);
        // For this user the push-rooms button on the scene screen is not shown.
        assertFalse(scenes.findViewById(R.id.btn_push_romms_to_tclfp).isShown());
        GridView grid = (GridView) scenes.findViewById(R.id.gridview_scene);
        // The long-click listener is called directly with a null view, because only the position
        // matters and it is found by name.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, "Garage"), 0);
        Dialog rename = ShadowDialog.getLatestDialog();
        findEdit(rename.getWindow().getDecorView()).setText("Attic");
        rename.findViewById(R.id.positiveButton).performClick();
        // Rename needs a second confirmation; after it the old name is gone and the same id
        // carries the new name.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertNull(stored("Garage"));
        assertEquals(garage.getId(), stored("Attic").getId());

        // a tap makes the scene current and shows its remotes
        grid.performItemClick(null, position(grid, "Living room"), 0);
        // The tap sets both the application's and SceneManager's current scene id to the living
        // room and starts the remote screen.
        assertEquals(living.getId(), IControlApplication.getCurrentSceneId());
        assertEquals(living.getId(), SceneManager.getInstance().getCurrentSceneId());
        next = shadowOf(scenes).getNextStartedActivity();
        assertEquals(BaseRemoteActivity.class.getName(), next.getComponent().getClassName());

        // a tap on the pen turns on edit mode, where a tap asks to delete the scene
        scenes = home(main);
        grid = (GridView) scenes.findViewById(R.id.gridview_scene);
        // The pen button turns on edit mode, where an item tap asks to delete the scene instead of
        // switching to it.
        BaseRemoteActivityTest.tap(scenes, scenes.findViewById(R.id.imgbtn_right));
        grid.performItemClick(null, position(grid, "Attic"), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertNull(stored("Attic"));
        // Deleting Attic removes it from storage and from SceneManager, and the current scene
        // stays the living room.
        assertNull(SceneManager.getInstance().getScene(garage.getId()));
        assertEquals(living.getId(), IControlApplication.getCurrentSceneId());
    }

    /** A scene name is trimmed and must hold none of ^ " ' | @ & ! %; an image must be picked. */
    @Test
    public void badNamesAndMissingImagesAreRefused() throws Exception {
        // With no image picked, add is refused even though the name is valid.
        AddSceneActivity add = Robolectric.buildActivity(AddSceneActivity.class).setup().get();
        EditText name = (EditText) add.findViewById(R.id.input_sceneName_EditText);
        name.setText("Cellar");
        add.findViewById(R.id.add_bttn).performClick();
        assertEquals(add.getString(R.string.AddSceneActivity_havnt_select_img), ShadowToast.getTextOfLatestToast());
        ListView images = (ListView) add.findViewById(R.id.sceneImg_ListView);
        shadowOf(images).populateItems();
        images.performItemClick(images.getChildAt(0), 0, 0);
        // Once an image is picked, an ampersand in the name is refused with the input-error toast;
        // nothing is stored and the screen stays open.
        name.setText("Cel&lar");
        add.findViewById(R.id.add_bttn).performClick();
        assertEquals(add.getString(R.string.AddSceneActivity_input_error), ShadowToast.getTextOfLatestToast());
        assertNull(stored("Cel&lar"));
        assertFalse(add.isFinishing());

        // A scene stored directly through DataManager only reaches SceneManager after reload, and
        // the grid built next reads from it.
        RemoteInfo shed = new RemoteInfo();
        shed.setName("Shed");
        DataManager.getInstance().addScene(shed, null);
        SceneManager.getInstance().reload();
        SceneActivity scenes = Robolectric.buildActivity(SceneActivity.class).setup().get();
        GridView grid = (GridView) scenes.findViewById(R.id.gridview_scene);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position(grid, "Shed"), 0);
        Dialog rename = ShadowDialog.getLatestDialog();
        // An apostrophe in the new name is refused with the rename input-error toast, and the
        // stored scene keeps its name and id.
        findEdit(rename.getWindow().getDecorView()).setText("Sh'ed");
        rename.findViewById(R.id.positiveButton).performClick();
        assertEquals(scenes.getString(R.string.SceneActivity_notice_rename_scene_input_error), ShadowToast.getTextOfLatestToast());
        assertEquals(shed.getId(), stored("Shed").getId());
    }
}
