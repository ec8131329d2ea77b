package com.elnotra.view.fragment;

import android.os.Message;

import com.ixtetro.icontrol.net.TvForenoticesCallback;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

import java.util.ArrayList;
import java.util.List;

/**
 * The day's schedule of the channel from the TV cloud: with a show name only that show's entries.
 * The message goes out as 1 with the list, or -1 when nothing came.
 */
final class ForenoticeCloudCallback implements TvForenoticesCallback {
    final TvForenoticeListFragment fragment;
    final Message message;
    final String tvShowParam;

    ForenoticeCloudCallback(TvForenoticeListFragment fragment, Message message, String tvShowParam) {
        this.fragment = fragment;
        this.message = message;
        this.tvShowParam = tvShowParam;
    }

    @Override
    public final void onResult(int code, List<TvForenotice> forenotices) {
        if (code == 10000 && forenotices != null) {
            List<TvForenotice> found = new ArrayList<TvForenotice>();
            for (TvForenotice forenotice : forenotices) {
                if (tvShowParam == null || tvShowParam.length() == 0
                        || (forenotice.getPn() != null && forenotice.getPn().contains(tvShowParam))) {
                    found.add(forenotice);
                }
            }
            fragment.tvForenotices = found;
            message.what = 1;
        } else {
            message.what = -1;
        }
        fragment.handler.sendMessage(message);
    }
}
