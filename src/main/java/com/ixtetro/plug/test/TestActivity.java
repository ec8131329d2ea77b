/*
 * The two lists stack vertically and split the screen height evenly. The timer list's adapter gets
 * the whole activity, while the sleep list's adapter gets sleepTasks itself, so it shows this
 * activity's own list. Both lists start empty, and nothing in this class adds to them.
 */
package com.ixtetro.plug.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixtetro.plug.data.InfraredWave;
import com.ixtetro.plug.data.PlugTimerSchedule;

import java.util.ArrayList;
import java.util.List;

/**
 * Plug SDK test screen: edits a list of timer schedules and of sleep points in place.
 */
public class TestActivity extends Activity {

    /**
     * Positions follow RepeatMode values, PlugOutletType in TimerTaskAdapter.getItemId and
     * SwitchOperation values.
     */
    final String[] repeatOptions = {"Once", "Day", "Week"};
    final String[] sourceOptions = {"LIGHT", "USB", "STRONGCURRENT"};
    final String[] switchOptions = {"OFF", "ON"};

    final List<PlugTimerSchedule> timerTasks = new ArrayList<PlugTimerSchedule>();
    final List<InfraredWave> sleepTasks = new ArrayList<InfraredWave>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ListView timerList = new ListView(this);
        timerList.setAdapter(new TimerTaskAdapter(this));
        // Zero height with weight 1 lets LinearLayout give each list an equal share of the space.
        layout.addView(timerList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        ListView sleepList = new ListView(this);
        sleepList.setAdapter(new SleepTaskAdapter(this, sleepTasks));
        layout.addView(sleepList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }
}
