/*
 * Caches the views of one emitter-list row so they are looked up only once per inflated row, and
 * keeps a reference to the adapter that owns the row.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one row of the emitter list.
 */
final class DeviceViewHolder {
    final DeviceListAdapter owner;
    ImageView icon;
    TextView nameText;
    ImageView removeIcon;
    TextView removeText;
    ImageView statusIcon;
    ProgressBar progressBar;
    RelativeLayout removeLayout;

    DeviceViewHolder(DeviceListAdapter owner) {
        this.owner = owner;
    }
}
