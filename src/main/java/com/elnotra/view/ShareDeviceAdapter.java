package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtetro.plug.data.PlugUser;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.List;

/**
 * The users a plug is shared with, by name. It shows the list its activity keeps.
 */
public final class ShareDeviceAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<PlugUser> users;

    public ShareDeviceAdapter(Context context, List<PlugUser> users, WifiPlug plug) {
        this.inflater = LayoutInflater.from(context);
        this.users = users;
    }

    @Override
    public final int getCount() {
        return users.size();
    }

    @Override
    public final Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(users.get(position).getUser_name());
        return convertView;
    }
}
