/*
 * Activity for a Wi-Fi plug's timer task. It decodes the plug from a JSON intent extra and makes
 * sure the plug holds a periodic task to edit. initViews takes the first existing periodic task,
 * or creates an empty one and appends it to the plug's task list. It then posts a
 * WifiPlugTaskRefreshRunnable to the main handler for the view update.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugPeriodicTask;
import com.ixtetro.wifi.plug.WifiPlugTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class WifiPlugTimerTaskActivity extends IControlBaseActivity {
	static final String TAG = WifiPlugTimerTaskActivity.class.getName();

	Handler handler = new Handler();

	WifiPlugTimerTaskFragment taskAdapter;

	/**
	 * Formats times as 24-hour hours and minutes.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	WifiPlug wifiPlug;

	WifiPlugPeriodicTask periodicTask;

	WifiPlugTaskConfigFragment timerDialog;

    /**
     * Static bridge that runs the superclass back behaviour through callSuperOnBackPressed.
     */
    static void access$3600(WifiPlugTimerTaskActivity activity) {
        activity.callSuperOnBackPressed();
    }

    @Override
    protected final void initViews() {
        this.findViewById(R.id.rlayout_left_btn).setOnClickListener(new WifiPlugTimerTaskActivityClick(this));
        // The adapter is created once and kept across later initViews calls.
        if (this.taskAdapter == null) {
            this.taskAdapter = new WifiPlugTimerTaskFragment(this);
        }
        final String stringExtra = this.getIntent().getStringExtra("intent_params_wifi_plug");
        // A missing or empty extra leaves wifiPlug null; any other value is parsed by fastjson
        // into a WifiPlug.
        if (stringExtra != null && !stringExtra.equals("")) {
            this.wifiPlug = JSON.parseObject(stringExtra, WifiPlug.class);
        }
        else {
            this.wifiPlug = null;
        }
        if (this.wifiPlug != null && this.wifiPlug.getTask() != null && this.wifiPlug.getTask().getPeriodicTasks() != null && this.wifiPlug.getTask().getPeriodicTasks().size() > 0) {
            this.periodicTask = this.wifiPlug.getTask().getPeriodicTasks().get(0);
        }
        // With no existing periodic task, a new one is created and added to the plug, creating the
        // task and its list if needed. With no plug, the new task stays detached.
        if (this.periodicTask == null) {
            this.periodicTask = new WifiPlugPeriodicTask();
            if (this.wifiPlug != null) {
                if (this.wifiPlug.getTask() == null) {
                    this.wifiPlug.setTask(new WifiPlugTask());
                }
                if (this.wifiPlug.getTask().getPeriodicTasks() == null) {
                    this.wifiPlug.getTask().setPeriodicTasks(new ArrayList<>());
                }
                this.wifiPlug.getTask().getPeriodicTasks().add(this.periodicTask);
            }
        }
        // Posting queues the refresh on the main looper, so it runs after onCreate returns.
        this.handler.post(new WifiPlugTaskRefreshRunnable(this));
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Logger.debug(TAG, "WifiPlugTimerTaskActivity......onCreate.....");
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
