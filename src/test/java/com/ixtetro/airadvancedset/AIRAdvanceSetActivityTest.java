/*
 * Tests the air conditioner scheduler. open finds the jump button as the parent of the view with
 * the notice id, clicks it, checks that the started intent names AIRAdvanceSetActivity and carries
 * the remote's name, and builds the activity from that intent. The test adds two states, sets the
 * count and the interval in their picker dialogs, and starts the run; the first state is sent at
 * once. It then hands the alarm's saved intent to AlarmReceiver by hand three times, checking the
 * emitter count after each. assertPanel identifies each image by the resource id its drawable was
 * created from.
 */
package com.ixtetro.airadvancedset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.dev.PhoneEmitter;
import com.elnotra.util.UserManager;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.entity.remote.Remote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The air conditioner scheduler, opened from the air remote's jump button, replays the
 * chosen states through the alarm and AlarmReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class AIRAdvanceSetActivityTest {

    /** The scheduler, opened by the air remote's jump button. */
    private static AIRAdvanceSetActivity open(BaseRemoteActivity remoteScreen, Remote air) {
        // jump stays null if no TextView has the notice id, and the click below then throws
        // NullPointerException.
        View jump = null;
        for (TextView text : BaseRemoteActivityTest.find(BaseRemoteActivityTest.layout(remoteScreen), TextView.class, new ArrayList<TextView>())) {
            if (text.getId() == R.id.txtview_supper_btn_notice) {
                // The clickable view is the notice text's parent; if several views match, the last
                // one found is used.
                jump = (View) text.getParent();
            }
        }
        jump.performClick();
        Intent started = shadowOf(remoteScreen).getNextStartedActivity();
        assertEquals(AIRAdvanceSetActivity.class.getName(), started.getComponent().getClassName());
        // The remote's name travels in this extra, so the scheduler knows which remote it acts
        // for.
        assertEquals(air.getName(), started.getStringExtra("com.elnotra.broadcast.displayed_remote_name"));
        // Built from the intent the remote screen started, so the same extras reach the scheduler.
        return Robolectric.buildActivity(AIRAdvanceSetActivity.class, started).setup().get();
    }

    /** The state panel's mode, wind and temperature images. */
    private static void assertPanel(AIRAdvanceSetActivity activity, int mode, int wind, int temp) {
        // getCreatedFromResId gives the drawable's source resource, so one check works for still
        // images and animations alike.
        assertEquals(mode, shadowOf(activity.windModeView.getDrawable()).getCreatedFromResId());
        assertEquals(wind, shadowOf(activity.windAmountView.getDrawable()).getCreatedFromResId());
        assertEquals(temp, shadowOf(activity.windTempView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void scheduledStatesAreSentOnEachAlarm() throws Exception {
        PhoneEmitter emitter = BaseRemoteActivityTest.prepare();
        BaseRemoteActivity remoteScreen = BaseRemoteActivityTest.firstRemote("Acme AC");
        Remote air = BaseRemoteActivityTest.shown(remoteScreen);
        AIRAdvanceSetActivity activity = open(remoteScreen, air);
        // the state with the spinners' defaults: cool, wind Auto, 25
        activity.findViewById(R.id.air_advanced_add_add).performClick();
        // and warm, wind 2, 20
        ((Spinner) activity.findViewById(R.id.air_advanced_add_mode)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.air_advanced_add_windamount)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.air_advanced_add_temp)).setSelection(4);
        // A second click stores a second state; the alarm loop below expects the warm one on the
        // second send, so states go out in the order they were added.
        activity.findViewById(R.id.air_advanced_add_add).performClick();
        // two rounds, one minute apart, in the count and interval dialogs
        activity.countCheckBox.performClick();
        // The count dialog is the one the count checkbox just opened; selecting 2 on its ge wheel
        // gives the count of two.
        Dialog count = ShadowDialog.getLatestDialog();
        ((PickerView) count.findViewById(R.id.ge)).setSelected(2);
        count.findViewById(R.id.btn_ok1).performClick();
        activity.intervalCheckBox.performClick();
        Dialog interval = ShadowDialog.getLatestDialog();
        // The interval dialog's two labels read hours and minutes, so its wheels are hours and
        // minutes; selecting 1 on miao below gives one minute.
        assertEquals(activity.getString(R.string.time_select_hours), ((TextView) interval.findViewById(R.id.time_select_minutes)).getText().toString());
        assertEquals(activity.getString(R.string.time_select_minutes), ((TextView) interval.findViewById(R.id.time_select_second)).getText().toString());
        ((PickerView) interval.findViewById(R.id.miao)).setSelected(1);
        interval.findViewById(R.id.btn_ok).performClick();
        activity.findViewById(R.id.air_advanced_start).performClick();
        // Idling runs the posted main-thread work, so the first send is counted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the first state goes out at once", 1, emitter.count());
        assertPanel(activity, R.drawable.new_air_cool1, R.drawable.img_anim_wind_amount, R.drawable.air_temp_25);

        // the scheduler reopened during the run shows the state sent, its wind Auto animated
        AIRAdvanceSetActivity reopened = open(remoteScreen, air);
        // Reopened while the run is active, the scheduler shows its state panel.
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.air_advanced_show_state).getVisibility());
        // Wind Auto is drawn as an AnimationDrawable, which must already be running.
        assertTrue(((AnimationDrawable) reopened.windAmountView.getDrawable()).isRunning());

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // One minute is 60 × 1000 = 60000 ms, the repeat interval of the alarm.
        assertEquals(60000L, alarm.getIntervalMs());
        // Replaying the PendingIntent's saved intent by hand stands in for the alarm firing, so no
        // real time has to pass.
        Intent tick = shadowOf(alarm.operation).getSavedIntent();
        // Two states times a count of 2 make 4 sends; the first went out at start, so three ticks
        // bring the count to 2, 3 and 4, and the second send carries the warm state.
        for (int sent = 2; sent <= 4; sent++) {
            new AlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), tick);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(sent, emitter.count());
            if (sent == 2) {
                assertPanel(activity, R.drawable.air_aid_hot, R.drawable.new_air_wind2, R.drawable.air_temp_20);
            }
        }
        // a count of 2 with two states ends the run on the fourth send and cancels the alarm
        assertFalse(UserManager.isRunning(air.getId()));
        // The alarm is gone from the AlarmManager once the run ends.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
