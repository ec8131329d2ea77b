/*
 * Lists the owner adapter's remotes, each with a name and a checkbox image, so one remote can be
 * picked. The selection lives in the owner's selectedPosition. This adapter reads it and, on the
 * first draw, sets it. PlugSelectClickListener changes it and calls notifyDataSetChanged to redraw
 * the checks. Row ids are the positions.
 */
package com.elnotra.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.util.KeyNameUtil;

final class WifiPlugListAdapter extends BaseAdapter {
    /**
     * Supplies remotes, context and selectedPosition; this adapter keeps no data of its own.
     */
    final WifiPlugAdapter owner;

    WifiPlugListAdapter(WifiPlugAdapter wifiPlugAdapter) {
        this.owner = wifiPlugAdapter;
    }

    @Override
    public final int getCount() {
        return this.owner.remotes.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.owner.remotes.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        PlugItemViewHolder plugItemViewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.owner.context).inflate(R.layout.popup_item_list_wifiplug_airremote, null);
            plugItemViewHolder = new PlugItemViewHolder();
            plugItemViewHolder.nameView = (TextView) view.findViewById(R.id.txtview_name_air);
            plugItemViewHolder.checkView = (ImageView) view.findViewById(R.id.imgview_choose);
            view.setTag(plugItemViewHolder);
        } else {
            plugItemViewHolder = (PlugItemViewHolder) view.getTag();
        }
        // KeyNameUtil derives the name from the remote; the row stores no name of its own.
        String name = KeyNameUtil.getRemoteName(this.owner.remotes.get(i));
        plugItemViewHolder.nameView.setText(name);
        // Nothing chosen yet: the first item becomes the selection
        if (this.owner.selectedPosition == -1 && i == 0) {
            this.owner.selectedPosition = i;
            plugItemViewHolder.checkView.setImageResource(R.drawable.checkbox_checked);
        } else if (this.owner.selectedPosition == i) {
            plugItemViewHolder.checkView.setImageResource(R.drawable.checkbox_checked);
        } else {
            plugItemViewHolder.checkView.setImageResource(R.drawable.checkbox_uncheck);
        }
        // A new listener is bound on every draw, so a recycled row gets its current position: for
        // example, a view reused from row 3 for row 0 selects 0.
        plugItemViewHolder.checkView.setOnClickListener(new PlugSelectClickListener(this, i));
        return view;
    }
}
