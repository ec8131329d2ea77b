package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.ixtetro.plug.data.PlugUser;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.List;

/**
 * The users a plug is shared with, by name. It shows the list its activity keeps; the main account
 * removes a shared user (group 2) with the row's delete button, and the row goes once the cloud has
 * removed the user.
 */
public final class ShareDeviceAdapter extends BaseAdapter {

    final Context context;
    private final LayoutInflater inflater;
    final List<PlugUser> users;
    final WifiPlug plug;

    public ShareDeviceAdapter(Context context, List<PlugUser> users, WifiPlug plug) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.users = users;
        this.plug = plug;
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
            convertView = inflater.inflate(R.layout.item_wifiplug_share_user, parent, false);
        }
        PlugUser user = users.get(position);
        ((TextView) convertView.findViewById(R.id.txtview_user_name)).setText(user.getUser_name());
        View delete = convertView.findViewById(R.id.btn_delete_user);
        delete.setVisibility(user.getGroup() == 1 ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new ShareUserDeleteListener(this, user));
        return convertView;
    }
}
