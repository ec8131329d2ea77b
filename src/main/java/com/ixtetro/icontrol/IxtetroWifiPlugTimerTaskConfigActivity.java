/*
 * Edits one plug timer. onCreate gathers the schedules sharing the given id_seq from the shared
 * plug state's timer list and shows them on the views. The listeners set up in initViews write the
 * user's changes back into fields such as repeatType and weekDays, and refreshRepeatViews and
 * refreshWeekDays redraw the views from those fields. taskList must be filled before showTask
 * runs, and the views must exist before it writes to them.
 */
package com.ixtetro.icontrol;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.assistant.icontrol.R;
import com.elnotra.socket.WifiPlugTimerAdapter;
import com.elnotra.view.LoadingDialog;
import com.elnotra.widget.PickerView;
import com.ixtetro.plug.constant.PlugOutletType;
import com.ixtetro.plug.constant.SwitchOperation;
import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.plug.data.RepeatMode;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Editor of one timer: the outlet, the repeat (once, every day or on chosen weekdays) and the
 * times to switch on and off. Opened with "id_seq" for a timer of the list (its schedules share
 * that id), without it for a new one.
 */
public class IxtetroWifiPlugTimerTaskConfigActivity extends IControlBaseActivity {

    /**
     * Kept in the same order as weekDays, index 0 Monday to 6 Sunday; refreshWeekDays pairs the
     * two arrays by index.
     */
    static final int[] WEEKDAY_VIEWS = {R.id.txt_week_1, R.id.txt_week_2, R.id.txt_week_3, R.id.txt_week_4,
            R.id.txt_week_5, R.id.txt_week_6, R.id.txt_week_7};

    WifiPlug wifiPlug;
    Handler handler = new Handler();
    LoadingDialog progressDialog;

    /**
     * id_seq of the timer being edited, -1 for a new one.
     */
    int taskId;
    /**
     * The schedules of the timer being edited.
     */
    List<PlugTimerSchedule> taskList;

    CheckBox powerCheckBox;
    CheckBox usbCheckBox;
    /**
     * Stays null for a new timer until a repeat text is tapped; while it is null no repeat text is
     * selected and the weekday row stays hidden.
     */
    RepeatMode repeatType;
    /**
     * Monday to Sunday.
     */
    boolean[] weekDays = new boolean[7];
    ToggleButton powerOnToggle;
    ToggleButton powerOffToggle;
    TextView onTimeText;
    TextView offTimeText;

    private TextView onceText;
    private TextView everydayText;
    private TextView weekText;
    private LinearLayout weekLayout;

    /**
     * Weekday i (0 Monday ... 6 Sunday) of this week, at the current time of day.
     */
    static Calendar weekdayCalendar(int i) {
        Calendar calendar = Calendar.getInstance();
        // Calendar numbers Sunday 1 to Saturday 7, so MONDAY + i only covers i from 0 to 5 (i=5
        // gives 7, Saturday), and Sunday has to be special-cased (i=6 gives 1). Setting
        // DAY_OF_WEEK keeps the current week and the current time of day.
        calendar.set(Calendar.DAY_OF_WEEK, i == 6 ? Calendar.SUNDAY : Calendar.MONDAY + i);
        return calendar;
    }

    @Override
    protected final void initViews() {
        ((TextView) findViewById(R.id.txtview_title)).setText(R.string.wifiplug_timer_task);
        findViewById(R.id.rlayout_left_btn).setOnClickListener(new ConfigBackClickListener(this));
        powerCheckBox = (CheckBox) findViewById(R.id.check_box_power);
        usbCheckBox = (CheckBox) findViewById(R.id.check_box_Usb);
        // A single listener instance watches both outlet boxes.
        CheckBoxExclusiveListener exclusiveListener = new CheckBoxExclusiveListener(this);
        powerCheckBox.setOnCheckedChangeListener(exclusiveListener);
        usbCheckBox.setOnCheckedChangeListener(exclusiveListener);
        onceText = (TextView) findViewById(R.id.txt_once);
        everydayText = (TextView) findViewById(R.id.txt_everyday);
        weekText = (TextView) findViewById(R.id.txt_week);
        RepeatTypeClickListener repeatListener = new RepeatTypeClickListener(this);
        onceText.setOnClickListener(repeatListener);
        everydayText.setOnClickListener(repeatListener);
        weekText.setOnClickListener(repeatListener);
        weekLayout = (LinearLayout) findViewById(R.id.llayout_week);
        WeekdayClickListener weekdayListener = new WeekdayClickListener(this);
        // All seven weekday views share one listener.
        for (int id : WEEKDAY_VIEWS) {
            findViewById(id).setOnClickListener(weekdayListener);
        }
        powerOnToggle = (ToggleButton) findViewById(R.id.toggle_power_on);
        powerOffToggle = (ToggleButton) findViewById(R.id.toggle_power_off);
        onTimeText = (TextView) findViewById(R.id.txt_on_time);
        offTimeText = (TextView) findViewById(R.id.txt_off_time);
        onTimeText.setOnClickListener(new SwitchOnClickListener(this));
        offTimeText.setOnClickListener(new SwitchOffClickListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new SaveTimerTaskClickListener(this));
        findViewById(R.id.btn_delete).setOnClickListener(new TimerTaskDeleteClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixtetro_wifiplug_timer_task_config);
        wifiPlug = WifiPlugOperatorImpl.wifiPlugState.getWifiPlug();
        progressDialog = new LoadingDialog(this);
        // -1 marks a new timer: the loop below is skipped and taskList stays empty.
        taskId = getIntent().getIntExtra("id_seq", -1);
        taskList = new ArrayList<PlugTimerSchedule>();
        if (taskId >= 0) {
            // One timer can span several schedules, for example a switch-on and a switch-off
            // schedule. Each schedule carries one time and at most one weekday, so a weekly timer
            // on several days has one schedule per day.
            for (PlugTimerSchedule schedule : WifiPlugOperatorImpl.wifiPlugState.getTimerTaskBeans()) {
                if (schedule.getId_seq() == taskId) {
                    taskList.add(schedule);
                }
            }
        }
        // initViews must come before showTask, which writes to the views.
        initViews();
        showTask();
    }

    /**
     * Puts the edited timer's outlet, repeat, weekdays and times on the views.
     */
    private void showTask() {
        // repeatType and the outlet boxes are overwritten on every pass, so the last schedule
        // decides them. The on and off times and the weekday marks add up across all schedules.
        for (PlugTimerSchedule schedule : taskList) {
            repeatType = schedule.getType();
            powerCheckBox.setChecked(schedule.getAction().getId() == PlugOutletType.STRONGCURRENT.getValue());
            usbCheckBox.setChecked(schedule.getAction().getId() == PlugOutletType.USB.getValue());
            String time;
            // A Once schedule's time goes through formatLocalTime, a Day schedule's through
            // formatGmtTime, and any other type through formatTimeOfDay, along with its weekday.
            if (repeatType == RepeatMode.Once) {
                time = WifiPlugTimerAdapter.formatLocalTime(schedule.getAt());
            } else if (repeatType == RepeatMode.Day) {
                time = WifiPlugTimerAdapter.formatGmtTime(schedule.getAt());
            } else {
                time = WifiPlugTimerAdapter.formatTimeOfDay(schedule.getAt());
                Calendar calendar = WifiPlugTimerAdapter.createWeekCalendar(schedule.getAt());
                // The weekday is read in the device's time zone. Sunday (1) maps to index 6, and
                // Monday to Saturday map to 0 to 5; for example, Wednesday 4 minus Monday 2 gives
                // index 2.
                calendar.setTimeZone(TimeZone.getDefault());
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                weekDays[day == Calendar.SUNDAY ? 6 : day - Calendar.MONDAY] = true;
            }
            // The action value is a Number. If it equals ON's value, this is the switch-on time;
            // any other value fills the switch-off side.
            if (((Number) schedule.getAction().getValue()).intValue() == SwitchOperation.ON.getValue()) {
                powerOnToggle.setChecked(true);
                onTimeText.setText(time);
            } else {
                powerOffToggle.setChecked(true);
                offTimeText.setText(time);
            }
        }
        // Also runs for an empty taskList, so a new timer starts with nothing selected and the
        // weekday row hidden.
        refreshRepeatViews();
        refreshWeekDays();
    }

    final void refreshRepeatViews() {
        onceText.setSelected(repeatType == RepeatMode.Once);
        everydayText.setSelected(repeatType == RepeatMode.Day);
        weekText.setSelected(repeatType == RepeatMode.Week);
        weekLayout.setVisibility(repeatType == RepeatMode.Week ? View.VISIBLE : View.GONE);
    }

    final void refreshWeekDays() {
        for (int i = 0; i < WEEKDAY_VIEWS.length; i++) {
            findViewById(WEEKDAY_VIEWS[i]).setSelected(weekDays[i]);
        }
    }

    /**
     * Picks the switch-on (isStart) or switch-off time, as hours 00-23 and minutes 00-59.
     */
    final void showTimePicker(boolean isStart) {
        // The time currently shown is used to preset the pickers.
        String current = (isStart ? onTimeText : offTimeText).getText().toString();
        PickerView hourPicker = new PickerView(this, null);
        PickerView minutePicker = new PickerView(this, null);
        List<String> hours = new ArrayList<String>();
        List<String> minutes = new ArrayList<String>();
        // A single loop fills both lists: the hours stop at 23 and the minutes run to 59.
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                hours.add(String.format("%02d", i));
            }
            minutes.add(String.format("%02d", i));
        }
        hourPicker.setData(hours);
        minutePicker.setData(minutes);
        // Only text shaped like HH:MM presets the pickers; any other text leaves them at their
        // default selection.
        if (current.matches("\\d\\d:\\d\\d")) {
            hourPicker.setSelected(hours.indexOf(current.substring(0, 2)));
            minutePicker.setSelected(minutes.indexOf(current.substring(3)));
        }
        LinearLayout layout = new LinearLayout(this);
        // Width 0 with weight 1 splits the row evenly between the two 400-pixel-tall pickers.
        layout.addView(hourPicker, new LinearLayout.LayoutParams(0, 400, 1));
        layout.addView(minutePicker, new LinearLayout.LayoutParams(0, 400, 1));
        // The confirm listener receives both pickers and isStart, so it knows which time it is
        // setting.
        new AlertDialog.Builder(this).setView(layout)
                .setPositiveButton(confirmText, new TimePickerConfirmListener(this, hourPicker, minutePicker, isStart))
                .setNegativeButton(cancelText, new DismissDialogListener6(this)).show();
    }

    final void goBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so that a loading dialog still showing does not outlive the activity's
        // window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
