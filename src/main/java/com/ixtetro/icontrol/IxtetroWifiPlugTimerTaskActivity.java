package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.socket.WifiPlugTimerAdapter;
import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.plug.data.PlugTimerSchedule;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The timer list of the selected plug (apInfo's plug). The list is read from the plug, or from the
 * copy saved for it when the plug can't be reached, and comes back as a TimerTaskResult on the
 * event bus, as do the editor's saves and deletes.
 */
public class IxtetroWifiPlugTimerTaskActivity extends IControlBaseActivity {

    WifiPlug wifiPlug;
    /**
     * The plug's token; the editor gets it as "devicetoken".
     */
    String label;
    Handler handler = new Handler();

    private ListView timerList;
    private View emptyView;
    private WifiPlugTimerAdapter adapter;

    /**
     * The plug's timer schedules, or the error code of reading them.
     */
    public static class TimerTaskResult implements IJsonable {
        public int resultCode;
        public List<PlugTimerSchedule> tasks;
    }

    @Override
    protected final void initViews() {
        ((TextView) findViewById(R.id.txtview_title)).setText(R.string.wifiplug_timer_task);
        findViewById(R.id.rlayout_right_btn).setOnClickListener(new TimerTaskAddClickListener(this));
        findViewById(R.id.txtview_refresh).setOnClickListener(new TimerTaskSaveClickListener(this));
        emptyView = findViewById(R.id.rlayout_no_timer);
        emptyView.setOnClickListener(new TimerTaskConfigOpenListener(this));
        timerList = (ListView) findViewById(R.id.list_timer);
        // Built on apInfo's list itself: the rows' switches change its schedules and send it whole.
        adapter = new WifiPlugTimerAdapter(this, WifiPlugOperatorImpl.wifiPlugState.getTimerTaskBeans());
        timerList.setAdapter(adapter);
        refreshList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_ixtetro_wifiplug_timer_task);
        wifiPlug = WifiPlugOperatorImpl.wifiPlugState.getWifiPlug();
        label = wifiPlug.getToken();
        initViews();
        if (NetworkUtil.isNetworkAvailable()) {
            loadTimerTasks();
        } else {
            TimerTaskResult saved = WifiPlugOperatorImpl.getInstance(this).getTimerTask(label);
            if (saved != null) {
                EventBus.getDefault().post(saved);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the editor for a new timer.
     */
    final void addTimerTask() {
        Intent intent = new Intent(this, IxtetroWifiPlugTimerTaskConfigActivity.class);
        intent.putExtra("devicetoken", label);
        startActivity(intent);
    }

    /**
     * Reads the timer list from the plug; the answer comes as a TimerTaskResult.
     */
    final void loadTimerTasks() {
        new Thread(new TimerTaskQueryRunnable(this)).start();
    }

    private void refreshList() {
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void onEventMainThread(TimerTaskResult result) {
        if (result.resultCode != 0 || result.tasks == null) {
            return;
        }
        List<PlugTimerSchedule> tasks = WifiPlugOperatorImpl.wifiPlugState.getTimerTaskBeans();
        if (result.tasks != tasks) {
            tasks.clear();
            tasks.addAll(result.tasks);
        }
        WifiPlugOperatorImpl.getInstance(this).saveTimerTask(label, result);
        refreshList();
    }
}
