package com.elnotra.view;

import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Views of one cell of a key grid.
 */
final class KeyViewHolder {
    final BaseAdapter owner;
    Button button;
    ImageView deleteTag;

    KeyViewHolder(BaseAdapter owner) {
        this.owner = owner;
    }
}
