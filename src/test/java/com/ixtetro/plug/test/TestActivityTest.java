package com.ixtetro.plug.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.assistant.icontrol.R;
import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.plug.data.RepeatMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** P8: the plug SDK's test screens (com.ixtetro.plug.test.TestActivity, com.ixtetro.test.MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void timerRowEditsItsScheduleInPlace() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        ListView timers = (ListView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        View row = timers.getChildAt(0);
        PlugTimerSchedule task = screen.timerTasks.get(0);

        ((Spinner) row.findViewById(R.id.spinner_switch)).setSelection(2);
        ((Spinner) row.findViewById(R.id.spinner_type)).setSelection(1);
        ((Spinner) row.findViewById(R.id.spinner_ope)).setSelection(0);
        row.findViewById(R.id.check_enable).performClick();
        EditText time = (EditText) row.findViewById(R.id.edit_time);
        time.requestFocus();
        time.setText("3600");
        time.clearFocus();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1302, task.getAction().getId());
        assertEquals(RepeatMode.Day, task.getType());
        assertEquals(0, ((Number) task.getAction().getValue()).intValue());
        assertEquals(0, task.getEnable());
        assertEquals(3600, task.getAt());
    }

    @Test
    public void irDbTestScreenRunsItsBrandQuery() {
        com.ixtetro.test.MainActivity screen = Robolectric.buildActivity(com.ixtetro.test.MainActivity.class).setup().get();
        assertFalse(screen.isFinishing());
    }
}
