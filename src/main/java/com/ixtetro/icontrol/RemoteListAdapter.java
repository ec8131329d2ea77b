/*
 * Feeds the activity's remotes list into a chooser list, one row per remote with its name and a
 * check image. Which row is checked comes from activity.selectedIndex, which
 * RemoteListItemClickListener sets before calling notifyDataSetChanged, so every visible row is
 * rebound with the new choice.
 */
package com.ixtetro.icontrol;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.util.KeyNameUtil;

final class RemoteListAdapter extends BaseAdapter {
    final WifiPlugTempActivity activity;

    RemoteListAdapter(final WifiPlugTempActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.remotes.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.remotes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; rows have no stable id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RemoteListViewHolder holder;
        // Rows are recycled: a view is inflated and its child views cached in a
        // RemoteListViewHolder tag only when no old view is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.popup_item_list_wifiplug_airremote, null);
            holder = new RemoteListViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.txtview_name_air);
            holder.checkView = (ImageView) convertView.findViewById(R.id.imgview_choose);
            convertView.setTag(holder);
        } else {
            holder = (RemoteListViewHolder) convertView.getTag();
        }

        String name = KeyNameUtil.getRemoteName(activity.remotes.get(position));

        holder.nameView.setText(name);

        // checked when picked, or when nothing is picked yet and this is the plug's current remote
        if (activity.selectedIndex == position || (activity.wifiPlug.getRemote_id()
                .equals(activity.remotes.get(position).getId()) && activity.selectedIndex == -1)) {

            // Example: with selectedIndex -1 and the plug's remote_id equal to row 2's id, row 2
            // is checked; after row 0 is tapped, selectedIndex is 0 and only row 0 is checked.
            holder.checkView.setImageResource(R.drawable.checkbox_checked);
        } else {
            holder.checkView.setImageResource(R.drawable.checkbox_uncheck);
        }

        // A new listener at each bind keeps the captured position right for a recycled view; only
        // the check image takes the tap.
        holder.checkView.setOnClickListener(new RemoteListItemClickListener(this, position));

        return convertView;
    }
}
