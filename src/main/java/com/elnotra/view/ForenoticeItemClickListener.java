package com.elnotra.view;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

/**
 * A tap on a cell turns it over: the selected programme shows its back (detail and remote
 * buttons); tapping it again turns it back.
 */
final class ForenoticeItemClickListener extends BaseClickListener {
    final TvForenoticeAdapter adapter;
    final TvForenotice forenotice;
    final TvChannel channel;

    ForenoticeItemClickListener(TvForenoticeAdapter adapter, TvForenotice forenotice, TvChannel channel) {
        this.adapter = adapter;
        this.forenotice = forenotice;
        this.channel = channel;
    }

    @Override
    public final void onViewClick(View v) {
        adapter.selectedId = adapter.selectedId == forenotice.getId() ? -1 : forenotice.getId();
        adapter.notifyDataSetChanged();
    }
}
