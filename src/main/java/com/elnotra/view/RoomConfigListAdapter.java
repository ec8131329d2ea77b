/*
 * Adapter showing each room configuration as one system text row with its config name;
 * getRoomConfig returns the typed configuration behind a tapped position.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtetro.icontrol.tv.entity.ChannelConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The room (channel) settings, one row each with the room's name.
 */
public final class RoomConfigListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ChannelConfig> configs;

    public RoomConfigListAdapter(Context context, List<ChannelConfig> configs) {
        this.inflater = LayoutInflater.from(context);
        // A null list is replaced by an empty one, so getCount gives 0 instead of failing; a given
        // list is kept by reference, so later changes to it show on the next refresh.
        this.configs = configs != null ? configs : new ArrayList<ChannelConfig>();
    }

    public final ChannelConfig getRoomConfig(int position) {
        return configs.get(position);
    }

    @Override
    public final int getCount() {
        return configs.size();
    }

    @Override
    public final Object getItem(int position) {
        return configs.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_1 is a lone TextView, which the cast below relies on.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(configs.get(position).getConfig_name());
        return convertView;
    }
}
