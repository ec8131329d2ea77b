/*
 * Builds a macro key from keys of two remotes in one scene, then checks the key that comes back
 * and that it appears among the favourites. macroButton() goes from the remote screen's Favorites
 * key to the grid's add cell and then to the add dialog's macro button. It runs the looper after
 * each click so the next dialog is showing, then takes the for-result start. The test builds the
 * macro screen by hand from that intent, confirms two steps in its key dialog, finishes, and gives
 * the result back to the remote screen with receiveResult.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A macro key made of keys of the scene's remotes is returned to the remote screen. */
@RunWith(RobolectricTestRunner.class)
public class MacroKeySettingActivityTest {

    /** The start of the macro screen by the remote's favourites, their "+" and the add dialog's macro button. */
    static ShadowActivity.IntentForResult macroButton(BaseRemoteActivity main) {
        // Opens the favourites dialog from the Favorites key in the shown remote's layout.
        BaseRemoteActivityTest.key(BaseRemoteActivityTest.layout(main), KeyType.Favorites).performClick();
        // The dialog is shown through posted work, so the looper must run before getLatestDialog
        // returns it.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview_favorite_channel);
        // Cell 0 of an empty favourites grid holds the add button. getView with a null convertView
        // builds that cell afresh, and the click goes to its btn_key.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.btn_key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_macro_key_setting).performClick();
        // The for-result record keeps the request code, which receiveResult needs later to send
        // the macro back to this request.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MacroKeySettingActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    @Test
    public void twoStepsOfTwoRemotesMakeOneNamedMacroKey() throws Exception {
        BaseRemoteActivityTest.prepare();
        BaseRemoteActivity main = BaseRemoteActivityTest.firstRemote("Acme TV A1");
        Remote tv = BaseRemoteActivityTest.shown(main);
        // addRemote returns a new remote-screen activity, so main is reassigned. The macro has to
        // start from this one, the box.
        main = BaseRemoteActivityTest.addRemote(main, "Acme Box S1");
        Remote box = BaseRemoteActivityTest.shown(main);
        ShadowActivity.IntentForResult started = macroButton(main);
        MacroKeySettingActivity macro = Robolectric.buildActivity(MacroKeySettingActivity.class, started.intent).setup().get();
        // the key dialog opens at once, on the scene's first remote: the TV's power key
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog that opened with the screen records the first step: the TV's power
        // key.
        dialog.findViewById(R.id.positiveButton).performClick();

        macro.findViewById(R.id.imgbtn_macro_key_setting_add).performClick();
        // Child 0 of the key dialog chooses the remote. Selection 1 is the scene's second remote,
        // the box.
        Spinner remotes = (Spinner) macro.keyDialogView.getChildAt(0);
        remotes.setSelection(1);
        // Running the looper lets the spinner's selection listener fill the box's keys before the
        // step is confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        // The add button shows the same dialog object again, so the reference held from the first
        // step confirms the second.
        dialog.findViewById(R.id.positiveButton).performClick();
        // One adapter row per confirmed step.
        assertEquals(2, macro.adapter.getCount());

        ((EditText) macro.findViewById(R.id.edittext_macro_key_setting_name)).setText(" TV and box ");
        macro.findViewById(R.id.btn_finish_setting).performClick();
        assertEquals(9080, shadowOf(macro).getResultCode());
        RemoteKey key = JSON.parseObject(shadowOf(macro).getResultIntent()
                .getStringExtra("intent.data.key.macro_key_json"), RemoteKey.class);
        assertEquals(KeyType.memorykey, key.getKeyType());
        // The name was typed with spaces around it, so the returned display text shows that it is
        // trimmed.
        assertEquals("TV and box", key.getDisplayText());
        // The key belongs to the box, the remote the macro screen was opened from, even though its
        // first step is a TV key.
        assertEquals(box.getId(), key.getController_id());
        assertEquals(2, key.getInfrareds().size());
        // The first step is matched by the TV power key's id. The second step is matched by
        // infrared mark against the box's first key, which shows the second step took the box's
        // first key when no other key was picked.
        assertEquals(NormalIrRemoteFragmentTest.keyOf(tv, KeyType.power).getId(), key.getInfrareds().get(0).getKey_src_id());
        assertEquals(box.getKeys().get(0).getInfrareds().get(0).getIr_mark(), key.getInfrareds().get(1).getIr_mark());
        assertTrue(macro.isFinishing());

        // back on the box, its favourites show the macro key
        shadowOf(main).receiveResult(started.intent, shadowOf(macro).getResultCode(), shadowOf(macro).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview_favorite_channel);
        // The macro key is at position 0, before the add cell.
        assertEquals("TV and box", ((RemoteKey) grid.getAdapter().getItem(0)).getDisplayText());
    }
}
