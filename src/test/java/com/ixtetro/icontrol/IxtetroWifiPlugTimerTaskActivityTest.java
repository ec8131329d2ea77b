/*
 * Tests the plug timer screen and its editor against a plug stand started per test, reading what
 * the plug holds through a separate CoAP communicator. addDailyTimer opens the editor from the add
 * button, sets a daily power-on at 07:30 using pick for the time dialog, saves and waits for the
 * editor to finish. The first test fixes the zone at GMT+8 to check the stored start time; the
 * default zone is captured at construction and restored after each test.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.elnotra.app.AppStart;
import com.elnotra.widget.PickerView;
import com.iot.api.TimerTasksCallback;
import com.ixtetro.plug.comm.CoapPlugCommunicator;
import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.plug.data.RepeatMode;
import com.ixtetro.wifi.plug.PlugStand;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

/** Timer tasks of a plug (IxtetroWifiPlugTimerTaskActivity and its editor). */
@RunWith(RobolectricTestRunner.class)
public class IxtetroWifiPlugTimerTaskActivityTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Reads the timers back from the plug itself, not from the screen, through a communicator
     * named reader.
     */
    private static List<PlugTimerSchedule> timersOnThePlug(WifiPlug plug) throws Exception {
        final AtomicReference<List<PlugTimerSchedule>> timers = new AtomicReference<List<PlugTimerSchedule>>();
        new CoapPlugCommunicator("reader", plug, RuntimeEnvironment.getApplication()).getTimerTasks(new TimerTasksCallback() {
            @Override
            public void onResult(int errcode, List<PlugTimerSchedule> tasks) {
                // A null list becomes empty, so the await below, which waits for any non-null
                // value, still ends.
                timers.set(tasks == null ? new java.util.ArrayList<PlugTimerSchedule>() : tasks);
            }
        });
        // If the await fails the test fails here, so a null list is never returned.
        assertTrue(PlugStand.await(() -> timers.get() != null));
        return timers.get();
    }

    private static void pick(IxtetroWifiPlugTimerTaskConfigActivity editor, int viewId, int hour, int minute) {
        editor.findViewById(viewId).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view holds a row whose first two children are the hour and minute
        // pickers.
        ViewGroup row = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((PickerView) row.getChildAt(0)).setSelected(hour);
        ((PickerView) row.getChildAt(1)).setSelected(minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the chosen time reach the text field before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The timer list's add: on every day at 07:30, saved. */
    private static void addDailyTimer(IxtetroWifiPlugTimerTaskActivity timers) throws Exception {
        timers.findViewById(R.id.rlayout_right_btn).performClick();
        final IxtetroWifiPlugTimerTaskConfigActivity editor = (IxtetroWifiPlugTimerTaskConfigActivity) AppStart.follow(shadowOf(timers).getNextStartedActivity(), 1);
        // The power check box, the every-day repeat and the power-on toggle are all set before the
        // time is picked.
        editor.findViewById(R.id.check_box_power).performClick();
        editor.findViewById(R.id.txt_everyday).performClick();
        editor.findViewById(R.id.toggle_power_on).performClick();
        pick(editor, R.id.txt_on_time, 7, 30);
        assertEquals("07:30", ((android.widget.TextView) editor.findViewById(R.id.txt_on_time)).getText().toString());
        editor.findViewById(R.id.btn_save).performClick();
        // Waiting for the editor to finish keeps the toast and list checks from running before the
        // save completes.
        assertTrue(PlugStand.await(() -> editor.isFinishing()));
    }

    @Test
    public void dailyTimerIsSentToThePlugAndListed() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        // Each test uses its own plug name and user.
        PlugStand.start("plug-p4");
        final IxtetroWifiPlugTimerTaskActivity timers = (IxtetroWifiPlugTimerTaskActivity) PlugStand.openFromRow("tim@home.example", R.id.rlayout_timer);
        WifiPlug plug = WifiPlugOperatorImpl.getInstance(RuntimeEnvironment.getApplication()).getWifiPlugs().get(0);
        // The empty placeholder shows before any timer exists and hides once one is listed.
        assertEquals(View.VISIBLE, timers.findViewById(R.id.rlayout_no_timer).getVisibility());

        addDailyTimer(timers);
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) timers.findViewById(R.id.list_timer);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, timers.findViewById(R.id.rlayout_no_timer).getVisibility());

        List<PlugTimerSchedule> sent = timersOnThePlug(plug);
        assertEquals(1, sent.size());
        assertEquals(RepeatMode.Day, sent.get(0).getType());
        // 07:30 at GMT+8 is 23:30 GMT: seconds after 00:00 GMT
        assertEquals(84600, sent.get(0).getAt());
        assertEquals(1302, sent.get(0).getAction().getId());
        // The value arrives as a Number and is compared as an int.
        assertEquals(1, ((Number) sent.get(0).getAction().getValue()).intValue());
    }

    @Test
    public void editorRefusesWeeklyTimerWithoutDaysAndDeletingTheLastTimer() throws Exception {
        PlugStand.start("plug-p4b");
        IxtetroWifiPlugTimerTaskActivity timers = (IxtetroWifiPlugTimerTaskActivity) PlugStand.openFromRow("tia@home.example", R.id.rlayout_timer);
        WifiPlug plug = WifiPlugOperatorImpl.getInstance(RuntimeEnvironment.getApplication()).getWifiPlugs().get(0);
        addDailyTimer(timers);
        // the listed timer, opened for editing
        ListView list = (ListView) timers.findViewById(R.id.list_timer);
        // Builds the list's child views so that the first row exists and can be clicked.
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        IxtetroWifiPlugTimerTaskConfigActivity editor = (IxtetroWifiPlugTimerTaskConfigActivity) AppStart.follow(shadowOf(timers).getNextStartedActivity(), 1);
        // The editor opens with the saved timer's settings, power checked.
        assertTrue(((android.widget.CompoundButton) editor.findViewById(R.id.check_box_power)).isChecked());

        editor.findViewById(R.id.btn_delete).performClick();
        // Deleting is refused because this is the plug's only timer.
        assertEquals("最后一个定时任务不能删除！", ShadowToast.getTextOfLatestToast());

        editor.findViewById(R.id.txt_week).performClick();
        editor.findViewById(R.id.btn_save).performClick();
        // Switching to weekly without picking a day makes save refuse with a toast.
        assertEquals("请选择每周定时的日期!", ShadowToast.getTextOfLatestToast());
        assertEquals(RepeatMode.Day, timersOnThePlug(plug).get(0).getType());
        // The plug still holds one daily timer, so neither refusal reached it.
        assertEquals(1, timersOnThePlug(plug).size());
    }
}
