/*
 * Fills one two-line system row per uploaded remote, with the remote's name on top and its gold
 * and silver coin counts below. The list is stored as given and read on every draw, so changes
 * made to it show once the list view is refreshed.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtetro.icontrol.user.UserAssets;

import java.util.List;

/**
 * What each of the user's uploaded remotes earned: its name and the gold and silver coins.
 */
public final class RemoteIncomeAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<UserAssets.RemoteIncome> incomes;

    public RemoteIncomeAdapter(Context context, List<UserAssets.RemoteIncome> incomes) {
        this.inflater = LayoutInflater.from(context);
        this.incomes = incomes;
    }

    @Override
    public final int getCount() {
        return incomes.size();
    }

    @Override
    public final Object getItem(int position) {
        return incomes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_2 supplies the text1 and text2 views looked up below.
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        UserAssets.RemoteIncome income = incomes.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(income.getRemote_name());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(income.getGold_coins() + " / " + income.getSilver_coins());
        return convertView;
    }
}
