/*
 * Exercises the TV-guide room setup across the room list, the room editor and the channel number
 * screen. Each screen is built by hand from the intent the previous one started. The first test
 * fills in a new room, saves it and reopens it from the list; the second checks that back closes
 * the list. The editor is built and expected as the underscore-suffixed class because that is the
 * class the list's intent names.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ixtetro.icontrol.BaseRemoteActivityTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class RoomConfigEditActivityTest {

    /**
     * A new room: province, city, provider, the provider's remote, then its channel numbers;
     * the saved room opens again with its name. No screen opens the room list (README), so the
     * test opens it after a scene was made through the app's screens.
     */
    @Test
    public void newRoomTakesCityProviderRemoteAndChannelNumbers() throws Exception {
        // Matching a set-top box on a first start gives the user the box that later appears among
        // the provider's remotes.
        BaseRemoteActivityTest.matchRemote(TvGuideTest.firstStart(), R.id.rlayout_stb, "Nova");

        RoomConfigMainActivity main = Robolectric.buildActivity(RoomConfigMainActivity.class).setup().get();
        // The list's right header button starts the editor; the test checks that intent and then
        // reuses it to build the editor.
        main.findViewById(R.id.rlayout_right_btn).performClick();
        Intent editIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(RoomConfigEditActivity_.class.getName(), editIntent.getComponent().getClassName());

        RoomConfigEditActivity edit = Robolectric.buildActivity(RoomConfigEditActivity_.class, editIntent).setup().get();
        idle(500);
        // Beijing: its one city, whose providers are listed; the cable provider's cloud remotes load
        Spinner provinces = (Spinner) edit.findViewById(R.id.spinner_room_config_select_province);
        // Four provinces are offered. Selecting the first one fills the city, provider and remote
        // choices in turn.
        assertEquals(4, provinces.getAdapter().getCount());
        provinces.setSelection(0);
        Spinner remotes = (Spinner) edit.findViewById(R.id.spinner_room_config_select_remote);
        // The remote spinner gets its adapter only when the cloud replies. The loop polls in 100
        // ms steps up to 50 times, about five seconds, and then reads the counts.
        for (int i = 0; i < 50 && remotes.getAdapter() == null; i++) {
            idle(100);
        }
        assertEquals(2, ((Spinner) edit.findViewById(R.id.spinner_room_config_select_provider)).getAdapter().getCount());
        // the provider's two cloud remotes and the user's set-top box
        assertEquals(3, remotes.getAdapter().getCount());
        ((EditText) edit.findViewById(R.id.edittxt_room_config_name)).setText("Bedroom");
        // Next step starts the channel number screen; the name typed above becomes the saved
        // config's name.
        edit.findViewById(R.id.btn_channel_config_next_step).performClick();
        Intent numsIntent = shadowOf(edit).getNextStartedActivity();
        assertEquals(RoomlConfigChannelNumActivity.class.getName(), numsIntent.getComponent().getClassName());

        // the provider's channel numbers come from the cloud
        RoomlConfigChannelNumActivity nums = Robolectric.buildActivity(RoomlConfigChannelNumActivity.class, numsIntent).setup().get();
        // The idle gives the cloud time to deliver the provider's channel numbers before OK saves
        // the room.
        idle(1500);
        nums.findViewById(R.id.btn_channel_cfg_ok).performClick();
        // The saved config is found by name. The loop keeps the last match, so with a repeated
        // name the later config is checked.
        ChannelConfig saved = null;
        for (ChannelConfig config : DataManager.getInstance().getLocalChannelConfigs()) {
            saved = "Bedroom".equals(config.getConfig_name()) ? config : saved;
        }
        // The stored city, provider and remote ids must match the choices made in the editor.
        assertEquals(101, saved.getCity_id());
        assertEquals(1001, saved.getProvider_id());
        assertEquals("2001", saved.getRemote_id());
        // The value stays at -1 if channel 3 is absent, which then fails the check against 5.
        int channelThree = -1;
        for (com.ixtetro.icontrol.tv.entity.ChannelNum num : saved.getChannelNums()) {
            channelThree = num.getChannel_id() == 3 ? num.getNum() : channelThree;
        }
        assertEquals(5, channelThree);
        // OK starts the room list again, and the list built from that intent shows the new room as
        // its first row.
        Intent listIntent = shadowOf(nums).getNextStartedActivity();
        assertEquals(RoomConfigMainActivity.class.getName(), listIntent.getComponent().getClassName());

        RoomConfigMainActivity list = Robolectric.buildActivity(RoomConfigMainActivity.class, listIntent).setup().get();
        ((ListView) list.findViewById(R.id.listview_tv_forenotice_channel_configs)).performItemClick(null, 0, 0);
        // Clicking row zero starts the editor with the saved room loaded, so the name field is
        // filled in again.
        RoomConfigEditActivity again = Robolectric.buildActivity(RoomConfigEditActivity_.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Bedroom", ((EditText) again.findViewById(R.id.edittxt_room_config_name)).getText().toString());
    }

    /** Back on the room list closes it. */
    @Test
    public void backClosesTheRoomList() throws Exception {
        RoomConfigMainActivity list = Robolectric.buildActivity(RoomConfigMainActivity.class).setup().get();
        // Back on the list finishes the activity instead of leading to another screen.
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
