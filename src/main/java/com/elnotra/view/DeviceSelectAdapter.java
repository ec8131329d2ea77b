/*
 * Shows each DeviceType as a checkable row named by DeviceChecker and tracks a single selected
 * index. select moves that index and redraws, so only the row at that position shows as checked.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.elnotra.dev.DeviceChecker;
import com.elnotra.dev.DeviceType;

import java.util.List;

/**
 * Single-choice list of the infrared emitters the phone supports; the one in use starts chosen.
 * getSelected is -1 while none is.
 */
public final class DeviceSelectAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<DeviceType> devices;
    private int selected;

    public DeviceSelectAdapter(Context context, List<DeviceType> devices, DeviceType current) {
        this.inflater = LayoutInflater.from(context);
        this.devices = devices;
        // indexOf returns -1 when current is not in the list, so no row starts checked.
        this.selected = devices.indexOf(current);
    }

    public final int getSelected() {
        return selected;
    }

    /**
     * The position is stored without a bounds check: a value outside the list leaves every row
     * unchecked, and getSelected returns it unchanged.
     */
    public final void select(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return devices.size();
    }

    @Override
    public final Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root of simple_list_item_single_choice is a CheckedTextView,
        // and recycled views come from this same adapter.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(DeviceChecker.getDeviceName(devices.get(position)));
        // Set on every bind so that a recycled row does not keep an old check mark.
        view.setChecked(position == selected);
        return view;
    }
}
