/*
 * Shows one channel's programme list for one of three days starting today. onCreateView builds the
 * dates, reads the channel and the show parameter from the activity's intent, and wires the click
 * listeners and handler. It then calls loadDay, which shows the loading view and runs
 * LoadListRunnable on a new thread for dates[channelIndex]. Results come back through
 * ForenoticeListHandler.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.assistant.icontrol.R;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvForenotice;
import com.ixtetro.icontrol.tv.entity.TvShowInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 频道预告节目列表。
 * <p/>
 * 从缓存或网络取得指定日期的频道预告。
 */
public final class TvForenoticeListFragment extends Fragment {
    private int dayIndex;
    /**
     * 在dates中的下标，指定要加载哪一天的预告
     */
    int channelIndex;
    int currentIndex = 0;
    TvChannel channel;
    /**
     * 三天：今天、明天、后天
     */
    List<Date> dates;
    /**
     * 装载频道预告列表
     */
    List<TvForenotice> tvForenotices;
    ListView listView;
    View loadingView;
    View errorView;

    /**
     * 用于判断当前显示预告的时刻
     */
    Date date;

    Handler handler;

    String tvShowParam;

    TvShowInfo pendingRequest;

    public TvForenoticeListFragment() {
    }

    /**
     * Sets both indexes, so dayIndex 2 loads dates[2], two days after today; the empty constructor
     * leaves both at 0, which is today.
     */
    public TvForenoticeListFragment(int dayIndex) {
        super();
        this.dayIndex = dayIndex;

        channelIndex = dayIndex;
    }

    final void loadDay() {
        // 判断显示哪一天的预告。
        if (channel != null) {

            // An index outside 0 to 2 returns without touching the views.
            if (channelIndex >= dates.size() || channelIndex < 0)
                return;

            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            new Thread(new LoadListRunnable(this)).start();

        }
    }

    /**
     * Hides the loading view and shows the error view, whose click retries through loadDay.
     */
    public final void showContent() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        Log.e("TvForenoticeForChannelListNowFragment", "开始加载。。。。。" + dayIndex);

        View rootView = inflater.inflate(R.layout.fragment_tv_forenotice_list, null);

        dates = new ArrayList<Date>();

        // This moment is both today's entry in dates and the time LoadListRunnable uses to find
        // the programme now airing.
        date = new Date();
        loadingView = rootView.findViewById(R.id.rlayout_loading);
        loadingView.setVisibility(View.GONE);
        errorView = rootView.findViewById(R.id.rlayout_error_loading);
        errorView.setOnClickListener(new ReloadClickListener(this));
        dates.add(date);
        // 24 * 3600000 ms is one day, so dates holds now, now plus one day and now plus two days.
        dates.add(new Date(date.getTime() + 24 * 3600000L));
        dates.add(new Date(date.getTime() + 48 * 3600000L));

        Intent intent = getActivity().getIntent();
        final String channelParam = intent.getStringExtra("com.ixtetro.icontrol.forenotice_for_channel_json");
        tvShowParam = intent.getStringExtra("com.ixtetro.icontrol.forenotice_for_tvshow_pp");

        if (channelParam != null)
            channel = JSON.parseObject(channelParam, TvChannel.class);

        listView = (ListView) rootView.findViewById(R.id.list_tv_forenotice);
        listView.setDividerHeight(0);

        listView.setOnItemClickListener(new ForenoticeItemClickListener(this));

        handler = new ForenoticeListHandler(this);

        // loadDay needs the channel, the dates and the views set above, so it runs last.
        loadDay();

        return rootView;
    }

}
