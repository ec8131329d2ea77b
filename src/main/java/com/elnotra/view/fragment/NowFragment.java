/*
 * Builds the grid's rows on a worker thread and hands them to the main-thread handler as message
 * 2, together with a token. Only the latest load's token gets shown, so a slower earlier load
 * never overwrites a newer one. Rows for now come from the local channels, the default channels
 * and a cloud query for each type. For a chosen time, the channels of those rows are looked up in
 * that time's schedules. A static current instance, set between onResume and onPause, lets
 * refresh() reach the grid that is showing.
 */
package com.elnotra.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elnotra.tv.TvChannelRepository;
import com.elnotra.tv.TvChannelsCallback;
import com.elnotra.tv.model.ForenoticeGroup;
import com.elnotra.tv.model.ForenoticeType;
import com.elnotra.view.TvForenoticeAdapter;
import com.ixtetro.icontrol.net.TvCloudService;
import com.ixtetro.icontrol.net.TvForenoticesCallback;
import com.ixtetro.icontrol.tv.entity.TvForenotice;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The programme grid of the TV remote: one row per programme type (the user's channels, the
 * recommended ones, then the categories) with what is on now, or on at the time chosen through
 * selectTime. The adapter's timer and refresh() reload it.
 */
public final class NowFragment extends Fragment {

    /**
     * True while the grid is on screen; the adapter's refresh timer only fires then.
     */
    public static boolean isActive = false;

    /**
     * Set in onResume and cleared in onPause only if it still points at this instance, so a newer
     * grid that resumed first is not dropped.
     */
    private static NowFragment current;

    TvForenoticeAdapter adapter;

    /**
     * null shows what is on now.
     */
    Date selectedTime;

    /**
     * True from the start of a load until its groups are shown; while it is set, load() does
     * nothing, so timer ticks do not pile up worker threads.
     */
    boolean loading = false;

    /**
     * The latest load's token: its time, or an object of its own when it shows what is on now.
     */
    Object loadToken;

    /**
     * 1 (the adapter's constructor and refresh timer) reloads the grid, 2 shows the loaded groups.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                load();
            } else if (msg.what == 2) {
                Object[] result = (Object[]) msg.obj;
                // This is an identity check: a result whose token is not the latest is dropped and
                // leaves loading as it is, since a newer load owns it. For a time, the token is
                // the Date copy made by that load, so two loads of the same time still differ.
                if (result[0] != loadToken) {
                    return;
                }
                loading = false;
                // The view may already be gone when a load finishes, and then the groups are
                // discarded.
                if (adapter != null) {
                    @SuppressWarnings("unchecked")
                    List<ForenoticeGroup> groups = (List<ForenoticeGroup>) result[1];
                    adapter.setGroups(groups);
                }
            }
        }
    };

    public NowFragment() {
    }

    /**
     * Reloads the grid when it is showing.
     */
    public static void refresh() {
        if (current != null) {
            current.load();
        }
    }

    /**
     * Shows the programmes on at the time; a time within 3 s of now (or null) shows those on now.
     */
    public final void selectTime(Date time) {
        // Example: a time 2 s before now gives a difference of 2000 ms, which is below 3000, so
        // the grid shows what is on now; a time 5 s away gives 5000 and keeps the chosen time.
        if (time == null || Math.abs(new Date().getTime() - time.getTime()) < 3 * 1000) {
            selectedTime = null;
        } else {
            selectedTime = time;
        }
        // Clears loading so that the new choice starts at once even while an older load runs; the
        // token check then throws away the older result.
        loading = false;
        load();
    }

    final void load() {
        // Without an activity the fragment is detached and there is no context to load with.
        if (loading || getActivity() == null) {
            return;
        }
        loading = true;
        final Context context = getActivity().getApplicationContext();
        // Copied so that a later selectTime cannot change the time this load uses; for a time
        // load, the copy also serves as the token.
        final Date time = selectedTime == null ? null : new Date(selectedTime.getTime());
        final Object token = time != null ? time : new Object();
        loadToken = token;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ForenoticeGroup> groups = loadPlayingGroups(context);
                // For a chosen time, the rows for now only supply the channels; loadGroupsAt
                // builds the real rows and posts message 2 itself.
                if (time == null) {
                    handler.obtainMessage(2, new Object[] {token, groups}).sendToTarget();
                } else {
                    loadGroupsAt(context, groups, time);
                }
            }
        }).start();
    }

    /**
     * The programmes on now by type; empty types are left out. Runs off the main thread.
     */
    private static List<ForenoticeGroup> loadPlayingGroups(Context context) {
        TvChannelRepository repository = TvChannelRepository.getInstance(context);
        List<ForenoticeGroup> groups = new ArrayList<ForenoticeGroup>();
        // Rows follow the order of ForenoticeType.values(), and Search never gets a row here.
        for (ForenoticeType type : ForenoticeType.values()) {
            List<TvForenotice> forenotices;
            if (type == ForenoticeType.Search) {
                continue;
            } else if (type == ForenoticeType.Favorite) {
                forenotices = repository.loadLocalChannels();
            } else if (type == ForenoticeType.Recommend) {
                forenotices = repository.loadDefaultChannels();
            } else {
                final List<TvForenotice> found = new ArrayList<TvForenotice>();
                final CountDownLatch latch = new CountDownLatch(1);
                // The cloud query is asynchronous; the latch turns it into a blocking wait on this
                // worker thread.
                repository.loadPlayingForenotices(false, "" + type.getValue(), new TvChannelsCallback() {
                    @Override
                    public void onChannelsLoaded(List<TvForenotice> forenotices) {
                        if (forenotices != null) {
                            found.addAll(forenotices);
                        }
                        latch.countDown();
                    }
                });
                try {
                    // Waits at most 10 s. On timeout, the type gets whatever the callback has put
                    // in found by then, and an empty type is left out below.
                    latch.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag, and the loop goes on with the remaining types.
                    Thread.currentThread().interrupt();
                }
                forenotices = found;
            }
            if (forenotices != null && forenotices.size() > 0) {
                groups.add(new ForenoticeGroup(type, forenotices));
            }
        }
        return groups;
    }

    /**
     * Replaces each channel's programme by the one on at the time, from that day's schedules.
     */
    private void loadGroupsAt(Context context, final List<ForenoticeGroup> playingGroups, final Date time) {
        List<Integer> ids = new ArrayList<Integer>();
        for (ForenoticeGroup group : playingGroups) {
            for (TvForenotice forenotice : group.getForenotices()) {
                // Adds each channel id once, even when the channel appears in several rows, such
                // as both the user's channels and the recommended ones.
                if (!ids.contains(forenotice.getChannel_id())) {
                    ids.add(forenotice.getChannel_id());
                }
            }
        }
        int[] channelIds = new int[ids.size()];
        for (int i = 0; i < channelIds.length; i++) {
            channelIds[i] = ids.get(i);
        }
        TvCloudService.getInstance(context).loadTvForenoticesForChannels(time, channelIds, new TvForenoticesCallback() {
            @Override
            public void onResult(int code, List<TvForenotice> schedule) {
                Logger.info("TvForenoticeNowFragment", "schedules at " + time + " loaded, code = " + code);
                List<ForenoticeGroup> groups = new ArrayList<ForenoticeGroup>();
                for (ForenoticeGroup group : playingGroups) {
                    List<TvForenotice> forenotices = new ArrayList<TvForenotice>();
                    for (TvForenotice playing : group.getForenotices()) {
                        // A null schedule finds nothing, so every row is dropped and the grid ends
                        // up empty.
                        TvForenotice at = schedule == null ? null : findAt(schedule, playing.getChannel_id(), time);
                        // A channel with no programme at the chosen time is left out of its row,
                        // and a row left with nothing is dropped.
                        if (at != null) {
                            forenotices.add(at);
                        }
                    }
                    if (forenotices.size() > 0) {
                        groups.add(new ForenoticeGroup(group.getType(), forenotices));
                    }
                }
                // The token is the same Date object that load() stored, so the handler accepts
                // this result unless a newer load has started since.
                handler.obtainMessage(2, new Object[] {time, groups}).sendToTarget();
            }
        });
    }

    private static TvForenotice findAt(List<TvForenotice> schedule, int channelId, Date time) {
        for (TvForenotice forenotice : schedule) {
            // The start is inclusive and the end exclusive: for 20:00–21:00, a time of 20:00
            // matches and 21:00 does not, so two back-to-back programmes never both match. The
            // first match in schedule order wins.
            if (forenotice.getChannel_id() == channelId && forenotice.getPt() != null && forenotice.getEt() != null
                    && !forenotice.getPt().after(time) && forenotice.getEt().after(time)) {
                return forenotice;
            }
        }
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        // The adapter's constructor posts the first load.
        adapter = new TvForenoticeAdapter(new ArrayList<ForenoticeGroup>(), getActivity(), handler);
        listView.setAdapter(adapter);
        // Pairs with release() in onDestroyView, which stops what is started here when the view
        // goes.
        adapter.startRefreshTimer();
        return listView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isActive = true;
        // From here until onPause, refresh() reaches this grid.
        current = this;
    }

    @Override
    public final void onPause() {
        super.onPause();
        isActive = false;
        if (current == this) {
            current = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.release();
        }
    }
}
