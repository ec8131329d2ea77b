/*
 * Checks two things about the plug SDK's test screens under Robolectric. A timer row in
 * TestActivity writes its spinner, checkbox and text edits straight into its PlugTimerSchedule.
 * The three test screens resolve by class name, and the IR database screen shows its query line
 * followed by two remote lines.
 */
package com.ixtetro.plug.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.plug.data.RepeatMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plug SDK's test screens (com.ixtetro.plug.test.TestActivity, com.ixtetro.test.MainActivity), declared so that they start by name. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void timerRowEditsItsScheduleInPlace() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The list is reached through the content view's first child and that child's first child,
        // so the test depends on this layout nesting.
        ListView timers = (ListView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Running the main looper lets the adapter lay out its rows before the first row is read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = timers.getChildAt(0);
        // The row edits this object itself, so the assertions below read the changes from it.
        PlugTimerSchedule task = screen.timerTasks.get(0);

        ((Spinner) row.findViewById(R.id.spinner_switch)).setSelection(2);
        ((Spinner) row.findViewById(R.id.spinner_type)).setSelection(1);
        ((Spinner) row.findViewById(R.id.spinner_ope)).setSelection(0);
        // One click flips the row's enable flag; the test expects 0 afterwards.
        row.findViewById(R.id.check_enable).performClick();
        EditText time = (EditText) row.findViewById(R.id.edit_time);
        // Focus is taken before the text is set and dropped after, as in a user's edit; the time
        // is checked only after this.
        time.requestFocus();
        time.setText("3600");
        time.clearFocus();
        // Runs the work that the edits posted to the main looper before the schedule is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Switch choice 2 gives action id 1302, type choice 1 gives RepeatMode.Day, and operation
        // choice 0 gives the value 0.
        assertEquals(1302, task.getAction().getId());
        assertEquals(RepeatMode.Day, task.getType());
        assertEquals(0, ((Number) task.getAction().getValue()).intValue());
        assertEquals(0, task.getEnable());
        assertEquals(3600, task.getAt());
    }

    @Test
    public void testScreensStartByNameAndTheIrDbScreenShowsItsBrandQuery() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"com.ixtetro.test.MainActivity", "com.ixtetro.plug.test.TestActivity",
                "com.ixtetro.plug.test.WifiPlugConfigActivity"}) {
            // A null resolve means the manifest does not declare the screen; the name is passed as
            // the failure message.
            assertNotNull(name, app.getPackageManager().resolveActivity(new Intent().setClassName(app, name), 0));
        }
        Activity screen = Robolectric.buildActivity(com.ixtetro.test.MainActivity.class,
                new Intent().setClassName(app, "com.ixtetro.test.MainActivity")).setup().get();
        String[] shown = ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString().split("\n");
        // The first line must contain the query key.
        assertTrue(shown[0], shown[0].contains("b900e623d49911e28cec932912dd2006"));
        // The query line plus one line for each of the brand's two library remotes makes three
        // lines.
        assertEquals("the query and the brand's two library remotes", 3, shown.length);
    }
}
