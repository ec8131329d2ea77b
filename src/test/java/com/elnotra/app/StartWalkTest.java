/*
 * Walks a new user from the launcher through the guide, the device types, the brand list and the
 * match screen, then to More. Each control is tapped only after touch checks that it lies whole on
 * the screen. Before measuring, touch runs frames on the activity. It taps the view and then lets
 * half a second of app time pass before the next screen is looked up.
 */
package com.elnotra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.BaseRemoteActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A new user's way in from the launcher on a phone of 360x740 dp, by touches as a finger makes them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartWalkTest {

    /** Asserts that the view lies whole on the screen and is no 0 px, then taps its centre. */
    static void touch(Activity activity, View view, String name) throws InterruptedException {
        BaseRemoteActivityTest.frames(activity);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect shown = new Rect();
        assertTrue(name + " shows", view.getGlobalVisibleRect(shown) && view.getWidth() > 0 && view.getHeight() > 0);
        // Clipping by the screen or a parent makes the visible rect smaller than the full one, so
        // equality means the whole view shows. Example: a 100x40 view at (20,600) must show
        // exactly 20,600,120,640.
        assertEquals(name + " lies whole on the screen",
                new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()), shown);
        BaseRemoteActivityTest.tap(activity, view);
        BaseRemoteActivityTest.idle(500);
    }

    @Test
    public void aNewUserReachesTheMatchAndMoreScreensByTouch() throws Exception {
        BaseRemoteActivityTest.prepare();
        Activity guide = BaseRemoteActivityTest.launch();
        // The latest dialog is the notice over the guide, and its OK is tapped first.
        touch(guide, ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton), "the notice's OK");
        touch(guide, guide.findViewById(R.id.btn_remote_guid_add), "the guide's add");
        Activity types = BaseRemoteActivityTest.next(guide);
        touch(types, types.findViewById(R.id.rlayout_tv), "TV");
        // One second of app time lets the brand screen lay out its rows before one of them is
        // taken.
        Activity brands = AppStart.follow(shadowOf(types).getNextStartedActivity(), 1);
        // getChildAt(1) is the second row the list has laid out, not an adapter position.
        touch(brands, ((ListView) brands.findViewById(R.id.listview_brand_select)).getChildAt(1), "a brand");
        Activity match = BaseRemoteActivityTest.next(brands);
        // The code's "no" is tapped before undo, and the resource entry name labels each
        // assertion.
        for (int id : new int[]{R.id.btn_exact_match_confirm_code_no, R.id.btn_exact_match_undo}) {
            touch(match, match.findViewById(id), match.getResources().getResourceEntryName(id));
        }
        // Only the intent that the icon starts is checked; More itself is not built.
        touch(guide, guide.findViewById(R.id.imgview_login), "the user icon");
        assertEquals("com.ixtetro.icontrol.MoreActivity", shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
