package com.ixtetro.airadvancedset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.dev.PhoneEmitter;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.entity.remote.Remote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;

/**
 * D3: the air conditioner scheduler, opened from the air remote's jump button, replays the
 * chosen states through the alarm and AlarmReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class AIRAdvanceSetActivityTest {

    @Test
    public void scheduledStatesAreSentOnEachAlarm() throws Exception {
        PhoneEmitter emitter = BaseRemoteActivityTest.prepare();
        BaseRemoteActivity remoteScreen = BaseRemoteActivityTest.firstRemote("Acme AC");
        Remote air = BaseRemoteActivityTest.shown(remoteScreen);
        View jump = null;
        for (TextView text : BaseRemoteActivityTest.find(BaseRemoteActivityTest.layout(remoteScreen), TextView.class, new ArrayList<TextView>())) {
            if (text.getId() == R.id.txtview_supper_btn_notice) {
                jump = (View) text.getParent();
            }
        }
        jump.performClick();
        Intent started = shadowOf(remoteScreen).getNextStartedActivity();
        assertEquals(AIRAdvanceSetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(air.getName(), started.getStringExtra("com.elnotra.broadcast.displayed_remote_name"));

        AIRAdvanceSetActivity activity = Robolectric.buildActivity(AIRAdvanceSetActivity.class, started).setup().get();
        activity.findViewById(R.id.air_advanced_add_add).performClick();
        UserManager.setCount(air.getId(), 2);
        UserManager.setInterval(air.getId(), 60000L);
        activity.findViewById(R.id.air_advanced_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the first state goes out at once", 1, emitter.count());

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(60000L, alarm.getIntervalMs());
        Intent tick = shadowOf(alarm.operation).getSavedIntent();
        new AlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), tick);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, emitter.count());
        // a count of 2 with one state ends the run on this tick and cancels the alarm
        assertFalse(UserManager.isRunning(air.getId()));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
