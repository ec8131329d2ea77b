/*
 * Holds the name, description and icon views and the add button of one wifi device row, together
 * with the adapter that the row belongs to.
 */
package com.elnotra.view.fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one wifi device row.
 */
final class DeviceViewHolder {
    final WifiDeviceAdapter adapter;
    TextView nameView;
    TextView descView;
    ImageView iconView;
    Button addButton;

    DeviceViewHolder(WifiDeviceAdapter adapter) {
        this.adapter = adapter;
    }
}
