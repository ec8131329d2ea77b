/*
 * Tests favourite channels, macro keys, custom keys and the number-key dialog of the remote
 * screen, and checks what the phone emitter sends. prepare() returns the PhoneEmitter whose sent
 * list holds each transmission in order. PhoneEmitter.expected(key) gives what a given key should
 * produce. Channel and macro sends are polled for up to forty times fifty milliseconds, two
 * seconds in all, before they are compared. keyOf() finds a key by type and is also used by
 * MacroKeySettingActivityTest.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.dev.PhoneEmitter;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Favourite channels, custom keys and macro keys of the remote screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalIrRemoteFragmentTest {

    /**
     * Returns the first of the remote's keys with that type, in stored order. If the remote has no
     * such key the test fails instead of returning null.
     */
    static RemoteKey keyOf(Remote remote, KeyType type) {
        for (RemoteKey key : remote.getKeys()) {
            if (key.getKeyType() == type) {
                return key;
            }
        }
        throw new AssertionError("no key " + type);
    }

    @Test
    public void favouriteChannelsAreAddedAndSentDigitByDigit() throws Exception {
        PhoneEmitter emitter = BaseRemoteActivityTest.prepare();
        BaseRemoteActivity activity = BaseRemoteActivityTest.firstRemote("Acme TV A1");
        Remote tv = BaseRemoteActivityTest.shown(activity);

        BaseRemoteActivityTest.key(BaseRemoteActivityTest.layout(activity), KeyType.Favorites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog favourites = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) favourites.findViewById(R.id.gridview_favorite_channel);
        // Before anything is added, the grid holds only the add cell.
        assertEquals(1, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.btn_key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edittext_channel_number)).setText("12");
        ((EditText) add.findViewById(R.id.edittext_channel_name)).setText("News");
        add.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Adding a channel leaves the favourites dialog open, and its grid is refreshed in place.
        assertTrue(favourites.isShowing());
        assertEquals(2, grid.getAdapter().getCount());
        // The new channel takes position 0 and the add cell moves to position 1, which makes the
        // count of 2.
        RemoteKey news = (RemoteKey) grid.getAdapter().getItem(0);
        assertEquals("News", news.getDisplayText());
        List<RemoteKey> stored = DataManager.getInstance().getRemote(tv.getId()).getKeys();
        // The channel is stored as a key of the remote, appended after its existing keys.
        assertEquals(news.getId(), stored.get(stored.size() - 1).getId());

        // Clicking the channel sends its number "12" one digit at a time: the one key, then the
        // two key.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The loop stops as soon as two sends are seen, or after forty tries of fifty
        // milliseconds.
        for (int i = 0; i < 40 && emitter.count() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, emitter.count());
        assertArrayEquals(PhoneEmitter.expected(keyOf(tv, KeyType.one)), emitter.sent.get(0));
        assertArrayEquals(PhoneEmitter.expected(keyOf(tv, KeyType.two)), emitter.sent.get(1));
    }
    @Test
    public void aMacroKeyJoinsTheFavouritesAndCustomKeysSend() throws Exception {
        PhoneEmitter emitter = BaseRemoteActivityTest.prepare();
        BaseRemoteActivityTest.firstRemote("Acme TV A1");
        // the remote is in another scene too, which comes first
        AddSceneActivity bedroom = Robolectric.buildActivity(AddSceneActivity.class).setup().get();
        BaseRemoteActivity activity = BaseRemoteActivityTest.addRemote(BaseRemoteActivityTest.addScene(bedroom, "Bedroom"), "Acme TV A1");
        Remote tv = BaseRemoteActivityTest.shown(activity);

        ShadowActivity.IntentForResult macro = MacroKeySettingActivityTest.macroButton(activity);

        // the macro: the TV's power key, then its mute key
        MacroKeySettingActivity steps = Robolectric.buildActivity(MacroKeySettingActivity.class, macro.intent).setup().get();
        Dialog step = ShadowDialog.getLatestDialog();
        // Confirming the dialog that opened with the macro screen records the first step: the TV's
        // power key.
        step.findViewById(R.id.positiveButton).performClick();
        steps.findViewById(R.id.imgbtn_macro_key_setting_add).performClick();
        ((Spinner) steps.keyDialogView.getChildAt(1)).setSelection(1);
        step.findViewById(R.id.positiveButton).performClick();
        ((EditText) steps.findViewById(R.id.edittext_macro_key_setting_name)).setText("Power and mute");
        steps.findViewById(R.id.btn_finish_setting).performClick();
        shadowOf(activity).receiveResult(macro.intent, shadowOf(steps).getResultCode(), shadowOf(steps).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview_favorite_channel);
        // The macro key and the add cell.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Power and mute", ((RemoteKey) grid.getAdapter().getItem(0)).getDisplayText());
        // Clicking the macro sends its steps in order: power, then mute.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        for (int i = 0; i < 40 && emitter.count() < 2; i++) {
            Thread.sleep(50);
        }
        assertArrayEquals(PhoneEmitter.expected(keyOf(tv, KeyType.power)), emitter.sent.get(0));
        assertArrayEquals(PhoneEmitter.expected(keyOf(tv, KeyType.mute)), emitter.sent.get(1));
        // Dismissing the favourites dialog makes the custom-key dialog the latest one to be read
        // next.
        ShadowDialog.getLatestDialog().dismiss();

        BaseRemoteActivityTest.key(BaseRemoteActivityTest.layout(activity), KeyType.Custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView custom = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview_custom_key);
        RemoteKey first = (RemoteKey) custom.getAdapter().getItem(0);
        custom.getAdapter().getView(0, null, custom).findViewById(R.id.btn_key).performClick();
        // The custom key's send is checked at once, without the polling used for channels and
        // macros.
        assertEquals(3, emitter.count());
        assertArrayEquals(PhoneEmitter.expected(first), emitter.sent.get(2));
        ShadowDialog.getLatestDialog().dismiss();

        // the number keys: the remote's keys under their title
        BaseRemoteActivityTest.key(BaseRemoteActivityTest.layout(activity), KeyType.Numbers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog numbers = ShadowDialog.getLatestDialog();
        TextView title = (TextView) numbers.findViewById(R.id.title);
        assertEquals(activity.getString(R.string.dialog_feature_numbers), title.getText().toString());
        // getBottom and getTop are compared in the same dialog, so the title sits at or above the
        // top of the key grid.
        assertTrue(title.getBottom() <= numbers.findViewById(R.id.gridview_custom_key).getTop());
    }

    @Test
    public void aFavouriteChannelNumberThatIsNoNumberIsAskedAgain() throws Exception {
        BaseRemoteActivityTest.prepare();
        BaseRemoteActivity activity = BaseRemoteActivityTest.firstRemote("Acme TV A1");

        BaseRemoteActivityTest.key(BaseRemoteActivityTest.layout(activity), KeyType.Favorites).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview_favorite_channel);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.btn_key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edittext_channel_number)).setText("12a");
        ((EditText) add.findViewById(R.id.edittext_channel_name)).setText("News");
        // "12a" is not all digits, so the dialog refuses it with a toast and nothing is added.
        add.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.dialog_feature_add_favorite_channel_chNum_empty_notice), ShadowToast.getTextOfLatestToast());
        // The grid still holds only the add cell.
        assertEquals(1, grid.getAdapter().getCount());
    }
}
