/*
 * Fragment that shows the stored plugs in an expandable list and keeps their state in step with
 * the network. onCreate loads the plugs and registers for bus events; onCreateView builds the
 * adapter, starts a refresh and installs PlugItemClickListener. Refresh work runs on background
 * threads and reports through refreshHandler, which shares plugs, taskManager, refreshLatch and
 * notifyOnRefresh with the helpers in this package. onDestroy unregisters the screen receiver,
 * stops the sensor pollers and leaves the bus.
 */
package com.elnotra.view.fragment;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.andexert.expandablelayout.library.ExpandableLayoutListView;
import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.EventWifiplugAddAir;
import com.elnotra.entity.WifiNetwork;
import com.elnotra.entity.WifiPlugState;
import com.elnotra.tuzi.impl.ThreadPoolManager;
import com.elnotra.util.SceneManager;
import com.elnotra.view.WifiPlugAdapter;
import com.ixtetro.icontrol.WifiPlugSleepCurveActivity;
import com.ixtetro.icontrol.WifiPlugTempActivity;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.plug.comm.PlugHeartBeatHandler;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class WifiPlugFragment extends Fragment {

    static final String TAG = WifiPlugFragment.class.getName();

    /**
     * Created in onCreateView; onDestroy checks it for null before cleanup.
     */
    WifiPlugAdapter adapter;

    ExpandableLayoutListView listView;
    RelativeLayout loadingLayout, errorLayout;

    List<Remote> remotes = new ArrayList<Remote>();
    /**
     * Replaced once in onCreate; after the adapter is given it, the event handler clears and
     * refills this same instance.
     */
    List<WifiPlug> plugs = new ArrayList<WifiPlug>();
    private String emptyText = "";

    private WifiNetwork plugInfo;

    /**
     * Runs the PlugConnectThreads; each connect pass restarts it before queuing.
     */
    ThreadPoolManager taskManager;

    /**
     * Replaced at the start of each connect pass with a count of plugs.size(); per-plug replies
     * count it down and the waiter runnables block on it.
     */
    CountDownLatch refreshLatch;

    private boolean flag = false;

    /**
     * Read after an air remote is added: 1002 opens the sleep-curve screen, 1001 the temperature
     * screen, any other value neither.
     */
    public static int chartType = 0;

    /**
     * True makes each per-plug reply redraw the list; false leaves the redraw to one message 103
     * after the latch opens.
     */
    boolean notifyOnRefresh = true;


    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

    }

    /**
     * Built with the fragment, before any lifecycle callback runs.
     */
    Handler refreshHandler = new RefreshHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        taskManager = new ThreadPoolManager();
        remotes = SceneManager.getInstance().getAllRemotes();
        plugInfo = WifiPlugOperatorImpl.wifiNetwork;
        // A null result becomes an empty list, which is also handed to the shared network info.
        plugs = WifiPlugOperatorImpl.getInstance(getActivity()).getWifiPlugs();
        if (plugs == null) {
            plugs = new ArrayList<WifiPlug>();
        }
        plugInfo.setWifiPlugs(plugs);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView................................" + "container = " + container);
        View view;

        view = inflater.inflate(R.layout.fragment_ixtetro_wifiplug,
                container, false);
        listView = (ExpandableLayoutListView) view.findViewById(R.id.listview_wifiplug);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rlayout_loading);
        errorLayout = (RelativeLayout) view.findViewById(R.id.rlayout_error_loading);

        adapter = new WifiPlugAdapter(getActivity(), plugs, remotes, listView);

        // Started before the adapter is attached; results arrive later through refreshHandler.
        refreshPlugList();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PlugItemClickListener(this));
        return view;
    }

    private void refreshPlugList() {
        if (plugs.size() == 0) {
            return;
        }
        Log.e("插座", "插座列表刷新");
        if (NetworkUtil.isNetworkAvailable()) {
            // The plugs found on the LAN get their addresses, then every plug is connected
            // (RefreshHandler, message 101).
            new Thread(new PlugSearchRunnable(this)).start();
        } else {
            // Offline, every plug is marked state 0 and the list is redrawn directly; the
            // immediate-refresh flag is still consumed as in the connect passes.
            for (WifiPlug plug : plugs) {
                plug.setState(0);
            }
            if (!IControlApplication.refreshPlugsImmediately) {
                notifyOnRefresh = false;

            } else {
                notifyOnRefresh = true;
                IControlApplication.refreshPlugsImmediately = false;

            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 选中某个插座
     */
    public final void selectPlug(final WifiPlug plug) {

        if (plug == null) {
            return;
        }

        /**
         * 全局保存当前插座对象
         */
        if (NetworkUtil.isNetworkAvailable()) {
            // Only the first selection or a switch to another token creates a fresh WifiPlugState
            // and starts the three fetches; reselecting the current plug, or being offline, keeps
            // the cached data.
            if (WifiPlugOperatorImpl.wifiPlugState.getWifiPlug() == null || (WifiPlugOperatorImpl.wifiPlugState.getWifiPlug() != null &&
                    !WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().getToken().equals(plug.getToken()))) {

                WifiPlugOperatorImpl.wifiPlugState = new WifiPlugState();
                WifiPlugOperatorImpl.wifiPlugState.setWifiPlug(plug);

                //获取睡眠和定时任务列表
                new Thread(new FetchSleepTasksRunnable(this, plug)).start();
                // Each fetch runs on its own thread, and its callback writes into the shared plug
                // state.
                new Thread(new FetchTimerTasksRunnable(this, plug)).start();
                new Thread(new FetchPlugDataRunnable(this, plug)).start();

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            Log.e("插座", "IxtetroWifiPlugFragment 销毁");
            if (adapter.screenReceiver != null) {
                getActivity().unregisterReceiver(adapter.screenReceiver);
            }
            // Running pollers are stopped before the map is cleared.
            if (adapter.sensorPollers != null) {
                for (Map.Entry<String, PlugHeartBeatHandler> entry : adapter.sensorPollers.entrySet()) {
                    if (entry.getValue().isRunning()) {
                        entry.getValue().stop();
                    }
                }
                adapter.sensorPollers.clear();
            }

        }

        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventWifiplugAddAir event) {
        // The new remote's id is attached to the current plug, a copy is saved and
        // PlugRemoteRunnable starts in the background before any chart screen opens.
        WifiPlugOperatorImpl.wifiPlugState.getWifiPlug().setRemote_id(event.getRemote().getId());
        WifiPlug wifiPlug = WifiPlug.fromOtherWifiPlug(WifiPlugOperatorImpl.wifiPlugState.getWifiPlug());

        WifiPlugOperatorImpl.getInstance(getActivity())
                .saveWifiPlug(wifiPlug);
        new Thread(new PlugRemoteRunnable(this)).start();
        if (event.isChangeActivity()) {
            if (chartType == 1002) {
                startActivity(new Intent(getActivity(), WifiPlugSleepCurveActivity.class));
            } else if (chartType == 1001) {
                startActivity(new Intent(getActivity(), WifiPlugTempActivity.class));
            }
        }
    }

    public void onEventMainThread(WifiPlug plug) {
        // Only the first plug with a matching token takes the new group, followed by one redraw.
        for (WifiPlug plug1 : plugs) {
            if (plug1.getToken().equals(plug.getToken())) {
                plug1.setGroup(plug.getGroup());
                adapter.notifyDataSetChanged();
                return;
            }
        }

    }


    public void onEventMainThread(Integer msg) {


        if (msg == 11112012) {
            //刷新插座列表
            List<WifiPlug> plugsTem = WifiPlugOperatorImpl.getInstance(getActivity())
                    .getWifiPlugs();
            // Cleared and refilled in place so the adapter keeps the same list, then redrawn
            // before a new refresh pass.
            plugs.clear();
            if (plugsTem != null) {
                plugs.addAll(plugsTem);
            }
            adapter.notifyDataSetChanged();
            refreshPlugList();

        }
        if (msg == 10110) {
            //选择当前的插座
            selectPlug(WifiPlugOperatorImpl.wifiPlugState.getWifiPlug());


        }

    }

}
