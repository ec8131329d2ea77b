/*
 * Caches a row's name text and check image so recycled rows skip lookups.
 */
package com.ixtetro.icontrol;

import android.widget.ImageView;
import android.widget.TextView;

final class RemoteListViewHolder {
    TextView nameView;
    ImageView checkView;
}
