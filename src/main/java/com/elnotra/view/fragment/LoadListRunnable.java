/*
 * Loads one day's programme list for the list fragment on a background thread and reports through
 * the fragment's handler. The day is dates[channelIndex]. Cached programmes from
 * TvChannelRepository are used when there is more than one; each entry airing at the fragment's
 * date starts a show-info request, and message 1 is posted. Otherwise the job posts -1 when there
 * is no network. With a network, it asks TvCloudService for that day and marks the date as
 * loading, leaving the reply to ForenoticeCloudCallback.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.elnotra.tv.TvChannelRepository;
import com.ixtetro.icontrol.net.TvCloudService;
import com.ixtetro.icontrol.tv.entity.TvForenotice;
import com.ixtetro.icontrol.util.NetworkUtil;

import java.util.Date;
import java.util.List;

final class LoadListRunnable implements Runnable {
    final TvForenoticeListFragment fragment;

    LoadListRunnable(TvForenoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        Date date = fragment.dates.get(fragment.channelIndex);
        final String tvShowParam = fragment.tvShowParam;

        Message message = new Message();

        List<TvForenotice> forenotices = TvChannelRepository.getInstance(fragment.getActivity()).getForenotices(date, fragment.channel.getId(), tvShowParam);

        // More than one entry counts as a usable cache; a list with exactly one entry falls
        // through to the network path.
        if (forenotices != null && forenotices.size() > 1) {
            fragment.tvForenotices = forenotices;

            // 找出当前正在播出的节目
            for (int i = fragment.tvForenotices.size() - 1; i >= 0; i--) {

                TvForenotice forenotice = fragment.tvForenotices.get(i);


                // Requires strictly pt < date < et. Every matching entry starts a show-info
                // request, and pendingRequest keeps the show that arrives last.
                if (forenotice.getEt().after(fragment.date) && forenotice.getPt().before(fragment.date)) {
                    TvCloudService.getInstance(fragment.getActivity()).loadTvShow(TvChannelRepository.getInstance(fragment.getActivity().getApplicationContext()).getTvShowId(forenotice), new TvShowInfoCallback(fragment, forenotice));
                }

            }
            message.what = 1;
            fragment.handler.sendMessage(message);
        } else {

            TvCloudService tvCloudService = TvCloudService.getInstance(fragment.getActivity());

            if(!NetworkUtil.isNetworkAvailable()){
                message.what = -1;
                fragment.handler.sendMessage(message);
            }else{
                tvCloudService.loadTvForenotices(date, fragment.channel.getId(), new ForenoticeCloudCallback(fragment, message, tvShowParam));
                TvChannelRepository.getInstance(fragment.getActivity()).addLoadingDate(date);
            }
        }

    }
}
