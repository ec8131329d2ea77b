/*
 * Shows TV channels with their current programmes and keeps them fresh. loadData builds the
 * channel items from the current remote's channel config, or from every enabled channel when there
 * is none; onCreateView binds them to TvProgramListAdapter. Becoming visible, the loaded broadcast
 * and the periodic timer all post 1 to reloadHandler, which calls loadForenotice.
 * ForenoticeLoadCallback fills in each channel's programme and posts 1001 to refreshHandler, which
 * updates the adapter and starts the timer.
 */
package com.elnotra.view.fragment;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.Event;
import com.elnotra.data.DataManager;
import com.elnotra.tv.model.TvChannelItem;
import com.elnotra.util.ImageLoaderHelper;
import com.elnotra.view.TvProgramListAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 用于显示频道预告节目单。
 * <p/>
 * 使用ChannelConfig信息，获得要显示的频道及其节目单。
 */
public final class TvForenoticeChannelFragment extends Fragment {

    /**
     * 当前页面是否显示
     */
    public static boolean isShowing = false;

    /**
     * Set in loadForenotice and cleared only by refreshHandler on 1001, so at most one background
     * load runs at a time.
     */
    boolean loading = false;
    TvProgramListAdapter adapter;
    private ListView listView;

    List<ChannelNum> channelNums = new ArrayList<ChannelNum>();

    private Timer timer;

    /**
     * Filled by loadData on the main thread; ForenoticeLoadCallback changes the items in place
     * from a background thread.
     */
    List<TvChannelItem> channelItems = new ArrayList<TvChannelItem>();

    private View loadingView;
    private ChannelConfig channelsInfo;
    private Remote remote;

    private Activity activity;

    // 显示预告后，定时用Handler来刷新。
    Handler refreshHandler = new ChannelRefreshHandler(this);

    /**
     * 当前界面是否处于活动状态
     */
    public static boolean isActive = false;

    /**
     * 当用户切换到本Fragment时，刷新数据
     */
    Handler reloadHandler = new ChannelReloadHandler(this);

    /**
     * 预告加载后，重新刷新页面
     */
    BroadcastReceiver receiver = new ForenoticeLoadedReceiver(this);

    /**
     * 启动预告加载
     */
    public final void loadForenotice() {

        // A request that arrives while loading is true is dropped, not queued.
        if (!loading) {

            loading = true;

            new Thread(new ForenoticeLoadRunnable(this)).start();

        }

    }

    /**
     * Rebuilds the lists for the current remote id. Without a config, every enabled channel gets a
     * new ChannelNum with number 0, and a new config is bound to the remote when there is one.
     * With a config, its channel numbers are matched to channels by id, and a number with no
     * matching channel produces no item.
     */
    private void loadData() {

        String ircode = IControlApplication.getInstance().getCurrentRemoteId();
        channelsInfo = DataManager.getInstance().getChannelConfig(ircode);
        remote = DataManager.getInstance().getRemote(ircode);
        List<TvChannel> channels = DataManager.getInstance().getTvChannels();

        if (channelsInfo == null || channelsInfo.getChannelNums() == null) {
            channelNums.clear();
            channelItems.clear();
            for (TvChannel tvChannel : channels) {
                if (tvChannel.isEnable()) {
                    ChannelNum channelNum = new ChannelNum();
                    channelNum.setEnable(true);
                    channelNum.setChannel_id(tvChannel.getId());
                    channelNum.setNum(0);
                    TvChannelItem channelItem = new TvChannelItem();
                    channelItem.setTvChannel(tvChannel);
                    channelItem.setChannelNum(channelNum);
                    channelItems.add(channelItem);
                    channelNums.add(channelNum);
                }
            }//for
            channelsInfo = new ChannelConfig();
            if (remote != null) {
                channelsInfo.setRemote(remote);
                channelsInfo.setRemote_id(remote.getId());
            }

        } else {
            // This branch replaces channelNums with the config's list, while the other branch
            // clears and refills the existing list.
            channelNums = channelsInfo.getChannelNums();
            channelItems.clear();
            for (ChannelNum channelNum : channelNums) {
                for (TvChannel tvChannel : channels) {
                    if (tvChannel.getId() == channelNum.getChannel_id()) {
                        TvChannelItem channelItem = new TvChannelItem();
                        channelItem.setTvChannel(tvChannel);
                        channelItem.setChannelNum(channelNum);
                        channelItems.add(channelItem);
                    }
                }
            }//for
        }

    }

    /**
     * 开始定时刷新节目单
     */
    public final void startTimer() {

        // Only one timer exists at a time; onPause cancels and clears it, so the next refresh on
        // 1001 starts a new one.
        if (timer == null) {

            IControlApplication.getInstance();
            Logger.info("TvForenoticeNowFragment", "start timer");

            timer = new Timer();

            // First refresh after 60 s, then one every 120 s.
            timer.schedule(new RefreshTimerTask(this), 60000L, 120000L);

        }

    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Registered on the saved activity, which onDestroy uses to unregister the same receiver.
        activity.registerReceiver(receiver, new IntentFilter("intent_action_date_tv_forenotice_loaded"));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        // Runs before onCreateView, so the adapter is created with filled lists, remote and
        // channelsInfo.
        loadData();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_tv_forenotice_channel, container, false);

        loadingView = rootView.findViewById(R.id.layout_progress_loading);
        loadingView.setVisibility(View.GONE);

        listView = (ListView) rootView.findViewById(R.id.list_channel);


        adapter = new TvProgramListAdapter(getActivity(), channelNums, channelItems, remote, channelsInfo);
        listView.setAdapter(adapter);
        // With pauseOnScroll false and pauseOnFling true, images keep loading during a slow scroll
        // and pause during a fling.
        listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(ImageLoaderHelper.getInstance(getActivity()).getImageLoader(), false, true));

        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        activity.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);

    }


    /**
     * Event 30001 only redraws the existing rows; 30002 reruns loadData and passes the rebuilt
     * lists to the adapter.
     */
    public final void onEventMainThread(final Event event) {

        if (event.getId() == 30001) {

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        } else if (event.getId() == 30002) {
            loadData();
            adapter.updateAll(channelNums, channelItems, channelsInfo);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible sets the flag that RefreshTimerTask checks and posts 1 so the
        // programmes reload at once.
        if (isVisibleToUser) {
            isShowing = true;
            Log.e("TvForenoticeChannelFragment", "isFragmentshowing" + isShowing);
            Message message = reloadHandler.obtainMessage(1);
            reloadHandler.sendMessage(message);
        } else {
            isShowing = false;
            Log.e("TvForenoticeChannelFragment", "isFragmentshowing" + isShowing);
        }
    }
}
