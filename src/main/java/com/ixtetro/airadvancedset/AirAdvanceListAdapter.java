/*
 * Shows a list of AirAdvanceItem rows, each with a 1-based number and four state strings taken
 * from the item. One row gets the selected background and white text, but only while UserManager
 * reports the sequence for storageKey as running. That row is the one whose position equals
 * UserManager's send index minus one. Every other row gets a transparent background and black
 * text. Each row's delete button gets a DeleteClickListener, which removes the item from the
 * shared items list, saves the list back under storageKey and refreshes the view.
 */
package com.ixtetro.airadvancedset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.util.UserManager;

import java.util.List;

public final class AirAdvanceListAdapter extends BaseAdapter {
    private final String tag = "AIRAdvanceSetListViewAdapter";

    private LayoutInflater inflater;

    /**
     * Position compared in getView, where every row at another position has its delete button
     * hidden; the default -1 matches no row.
     */
    private int exchage_position = -1;

    private Context context = null;

    /**
     * Package-visible so DeleteClickListener can remove entries in place; the constructor stores
     * the caller's list object itself, so the caller sees the removals.
     */
    List<AirAdvanceItem> items;

    /**
     * Key passed to UserManager for the send index, the running flag and saving the list after a
     * delete.
     */
    String storageKey;

    public AirAdvanceListAdapter(Context context, List<AirAdvanceItem> items, String storageKey) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.storageKey = storageKey;
    }

    public final void setSelectedIndex(int exchage_position) {
        this.exchage_position = exchage_position;
    }

    @Override
    public final int getCount() {
        // A null list yields zero rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids of later rows shift down by one after a deletion.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final AdvanceItemHolder holder;
        // Holder pattern: a new row inflates the layout once and caches its child views in the
        // tag, and a recycled row reuses them.
        if (convertView == null) {
            holder = new AdvanceItemHolder(this);
            convertView = inflater.inflate(R.layout.air_advamce_listview_item, null);

            holder.numberText = (TextView) convertView.findViewById(R.id.air_advamce_item_number);
            holder.powerText = (TextView) convertView.findViewById(R.id.air_advamce_item_power);
            holder.modeText = (TextView) convertView.findViewById(R.id.air_advamce_item_mode);
            holder.amountText = (TextView) convertView.findViewById(R.id.air_advamce_item_amount);
            holder.tempText = (TextView) convertView.findViewById(R.id.air_advamce_item_temp);
            holder.deleteButton = (Button) convertView.findViewById(R.id.air_advamce_item_delete);
            holder.deleteButton.setVisibility(View.GONE);
            holder.lineLayout = (RelativeLayout) convertView.findViewById(R.id.air_advamce_item_line);
            convertView.setTag(holder);
        } else {
            holder = (AdvanceItemHolder) convertView.getTag();
        }


        // The send index is compared 1-based against the 0-based position, e.g. a send index of 3
        // highlights position 2, which is displayed as "3.".
        if ((UserManager.getInstance().getSendIndex(storageKey) - 1) == position) {
            if (UserManager.getInstance().isRunning(storageKey)) {
                holder.lineLayout.setBackgroundColor(context.getResources().getColor(R.color.air_advanced_item_bg_select));
                holder.numberText.setTextColor(context.getResources().getColor(R.color.white));
                holder.powerText.setTextColor(context.getResources().getColor(R.color.white));
                holder.modeText.setTextColor(context.getResources().getColor(R.color.white));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.white));
                holder.tempText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                // Colours are set in every branch because a recycled row may still carry the
                // highlight from the position it showed before.
                holder.lineLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.numberText.setTextColor(context.getResources().getColor(R.color.black));
                holder.powerText.setTextColor(context.getResources().getColor(R.color.black));
                holder.modeText.setTextColor(context.getResources().getColor(R.color.black));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.black));
                holder.tempText.setTextColor(context.getResources().getColor(R.color.black));
            }
        } else {
            holder.lineLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.numberText.setTextColor(context.getResources().getColor(R.color.black));
            holder.powerText.setTextColor(context.getResources().getColor(R.color.black));
            holder.modeText.setTextColor(context.getResources().getColor(R.color.black));
            holder.amountText.setTextColor(context.getResources().getColor(R.color.black));
            holder.tempText.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Position 0 is shown as "1.", position 4 as "5.".
        holder.numberText.setText((position + 1) + ".");
        holder.powerText.setText(items.get(position).getPower_state());
        holder.modeText.setText(items.get(position).getMode_state());
        holder.amountText.setText(items.get(position).getAmount_state());
        holder.tempText.setText(items.get(position).getTemp_state());

        if (exchage_position != position) {
            holder.deleteButton.setVisibility(View.GONE);

        }
        // A new listener is attached on every bind, so it holds this row's current position rather
        // than one from an earlier use of the recycled view.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position, holder));
        return convertView;
    }

}
