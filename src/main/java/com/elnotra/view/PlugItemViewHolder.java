/*
 * Caches the check image and name text of one remote row; it is stored as the row's tag.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

final class PlugItemViewHolder {
    ImageView checkView;
    TextView nameView;

    PlugItemViewHolder() {
    }
}
