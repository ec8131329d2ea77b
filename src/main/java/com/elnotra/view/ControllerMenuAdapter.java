/*
 * Supplies a fixed list of three menu entries, created once in the constructor, and shows each one
 * as single-line text from its label resource. The entries are added in type order, so a row's
 * position equals its type.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.assistant.icontrol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV remote's menu, shown in a popup under its button: programmes, programme time and
 * programme search.
 */
public final class ControllerMenuAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * The order fixes the rows: position 0 holds type 0, position 1 holds type 1, position 2 holds
     * type 2.
     */
    private final List<ControllerMenuItem> items = new ArrayList<ControllerMenuItem>();

    public ControllerMenuAdapter(View anchor, Context context, PopupWindow popupWindow) {
        this.inflater = LayoutInflater.from(context);
        items.add(new ControllerMenuItem(0, R.string.epg_menu_program));
        items.add(new ControllerMenuItem(1, R.string.epg_menu_time_choose));
        items.add(new ControllerMenuItem(2, R.string.epg_menu_search));
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id; it is stable because the list never changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which is why the view is cast directly
            // when its text is set.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(items.get(position).getLabelRes());
        return convertView;
    }
}
