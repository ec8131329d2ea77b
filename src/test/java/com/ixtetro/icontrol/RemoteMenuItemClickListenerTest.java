/*
 * Drives the remote screen's header menu through Robolectric and checks what each chosen action
 * leaves in the data managers and on screen. choose opens the popup, finds the row whose action
 * matches and clicks it, and confirm presses the positive button of the newest dialog. Both drain
 * the main looper so that posted work has run before the assertions read anything. The first test
 * walks one remote through widget, rename, skin, upload, IR edit, relayout and delete, with delete
 * last because it removes the only remote. The second binds a TV to a box and checks the box's
 * second power key.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.dev.PhoneEmitter;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.elnotra.view.MenuAction;
import com.elnotra.view.RemoteMenuAdapter;
import com.elnotra.view.remotelayout.EditMode;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The remote menu of the header's right button.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteMenuItemClickListenerTest {

    /** Opens the menu and chooses the action. */
    public static void choose(BaseRemoteActivity activity, MenuAction action) {
        // the header button takes one tap in half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Clicking the header button shows a popup, and getLatestPopupWindow returns the newest
        // one, so choose reads whichever popup opened last.
        activity.findViewById(R.id.rlayout_right_btn).performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview_contoller_menu_opts);
        // Rows are matched by the adapter's action for each position, so the tests keep working if
        // the menu's order changes or rows are added.
        RemoteMenuAdapter menu = (RemoteMenuAdapter) list.getAdapter();
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getItemAction(i) == action) {
                // performItemClick gets a freshly built row view and uses the position as the id;
                // the idle that follows runs whatever the click posted.
                list.performItemClick(menu.getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reaching the end means no row of the open menu carries the action, so the test fails
        // with the action's name instead of silently doing nothing.
        throw new AssertionError("no menu item " + action);
    }

    /**
     * Presses the positive button of the most recently shown dialog and drains the looper; it
     * returns that dialog so callers can still inspect it.
     */
    static Dialog confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Native graphics mode gives the skin bitmap real pixels, which the power-key colour check
     * reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void menuRenamesSkinsEditsAndDeletesTheRemote() throws Exception {
        BaseRemoteActivityTest.prepare();
        // The remote under test is the one the activity shows; its id is used after each action to
        // read the stored copy back from DataManager.
        BaseRemoteActivity activity = BaseRemoteActivityTest.firstRemote("Acme TV A1");
        Remote tv = BaseRemoteActivityTest.shown(activity);

        // The two widget actions are checked as a pair against UserManager's widget id list, so
        // the remote is no longer in that list afterwards.
        choose(activity, MenuAction.ADD_WIDGET);
        assertTrue(UserManager.getInstance().getWidgetRemoteIds().contains(tv.getId()));
        choose(activity, MenuAction.REMOVE_WIDGET);
        assertTrue(!UserManager.getInstance().getWidgetRemoteIds().contains(tv.getId()));

        choose(activity, MenuAction.RENAME);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_rename_remote)).setText(" Bedroom TV ");
        confirm();
        // The typed name has spaces at both ends, and both the stored name and the header title
        // come back trimmed.
        assertEquals("Bedroom TV", DataManager.getInstance().getRemote(tv.getId()).getName());
        assertEquals("Bedroom TV", activity.titleTextView.getText().toString());

        choose(activity, MenuAction.SKIN);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_black_skin).performClick();
        // Tapping the black skin tile applies it at once, with no confirm step.
        assertEquals(RemoteStyle.black.getValue(), DataManager.getInstance().getRemote(tv.getId()).getStyle());
        // the power key shows the black skin's picture of it: a black key
        BaseRemoteActivityTest.idle(500);
        // After the idle, the key's drawable holds the reskinned bitmap. The pixel at half its
        // width and a fifth of its height, e.g. (50, 20) on a 100 by 100 bitmap, must be pure
        // black.
        Bitmap power = ((BitmapDrawable) BaseRemoteActivityTest.key(BaseRemoteActivityTest.layout(activity), KeyType.power).getDrawable()).getBitmap();
        assertEquals(Color.BLACK, power.getPixel(power.getWidth() / 2, power.getHeight() / 5));

        choose(activity, MenuAction.UPLOAD);
        // No user has logged in during this test, so UPLOAD only shows the not-logged-in toast.
        assertEquals(activity.getString(R.string.layout_mote_account_not_login), ShadowToast.getTextOfLatestToast());

        choose(activity, MenuAction.EDIT_IR);
        // EDIT_IR starts the DIY step-two screen, and the remote is handed over through
        // SceneManager's DIY remote rather than through the intent.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiyStepTwoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(tv.getId(), SceneManager.getInstance().getDiyRemote().getId());

        choose(activity, MenuAction.RELAYOUT);
        // Every RemoteLayout under the screen's layout is gathered into the list. The first one
        // must be in EDIT mode, and the header button is disabled while editing.
        assertEquals(EditMode.EDIT, BaseRemoteActivityTest.find(BaseRemoteActivityTest.layout(activity), RemoteLayout.class,
                new ArrayList<RemoteLayout>()).get(0).getEditMode());
        assertTrue(!activity.findViewById(R.id.rlayout_right_btn).isEnabled());

        // Deleting the only remote empties both the current scene and the first stored scene, and
        // the screen moves on to choosing a machine type.
        choose(activity, MenuAction.DELETE);
        confirm();
        assertEquals(0, SceneManager.getInstance().getCurrentScene().getRemotes().size());
        assertEquals(0, DataManager.getInstance().getScenes().get(0).getRemotes().size());
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(MachineTypeSelectActivity.class.getName(), add.getComponent().getClassName());
    }
    @Test
    public void bindingTheTvGivesTheBoxTheTvPowerUntilUnbound() throws Exception {
        // The emitter returned by prepare records each signal the phone sends, so key clicks can
        // be compared with the TV's stored power key.
        PhoneEmitter emitter = BaseRemoteActivityTest.prepare();
        BaseRemoteActivity activity = BaseRemoteActivityTest.firstRemote("Acme TV A1");
        Remote tv = BaseRemoteActivityTest.shown(activity);
        // Adding the box returns a new activity showing it, and that activity is used for the rest
        // of the test.
        activity = BaseRemoteActivityTest.addRemote(activity, "Acme Box S1");
        Remote box = BaseRemoteActivityTest.shown(activity);
        assertEquals(box.getName(), activity.titleTextView.getText().toString());

        choose(activity, MenuAction.BOUND_TV);
        // After BOUND_TV, one click on the box's power_second key sends exactly one signal, equal
        // to the one expected for the TV's power key.
        BaseRemoteActivityTest.key(BaseRemoteActivityTest.layout(activity), KeyType.power_second).performClick();
        assertEquals(1, emitter.count());
        assertArrayEquals(PhoneEmitter.expected(NormalIrRemoteFragmentTest.keyOf(tv, KeyType.power)), emitter.sent.get(0));

        choose(activity, MenuAction.UNBOUND_TV);
        // UNBOUND_TV leaves the stored box's power_second key with no infrared codes.
        assertEquals(0, NormalIrRemoteFragmentTest.keyOf(DataManager.getInstance().getRemote(box.getId()), KeyType.power_second).getInfrareds().size());
    }
}
