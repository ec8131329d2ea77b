/*
 * Shows each TV provider in a spinner by its name, through the SpinnerListAdapter base, and
 * getProvider hands back the typed provider behind a spinner position.
 */
package com.elnotra.view;

import android.content.Context;

import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;

import java.util.List;

/**
 * TV providers of the selected city.
 */
public final class ProviderAdapter extends SpinnerListAdapter<ChannelNumSettings> {

    public ProviderAdapter(Context context, List<ChannelNumSettings> items) {
        super(context, items);
    }

    @Override
    final String labelOf(ChannelNumSettings item) {
        return item.getName();
    }

    public final ChannelNumSettings getProvider(int position) {
        return getItem(position);
    }
}
