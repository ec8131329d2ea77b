/*
 * Holds the icon and label of one category row, plus the adapter that created it.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder {
    public ImageView icon;
    public TextView label;
    final CategoryAdapter owner;

    CategoryViewHolder(CategoryAdapter categoryAdapter) {
        this.owner = categoryAdapter;
    }
}
