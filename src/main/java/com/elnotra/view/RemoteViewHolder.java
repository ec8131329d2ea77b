/*
 * Holds one remote-list row's views together with the RemoteListAdapter that owns the row; the
 * fields are package-private and are set from within this package.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one row of a scene's remote list.
 */
public final class RemoteViewHolder {
    final RemoteListAdapter owner;
    ImageView typeImage;
    TextView brandText;
    TextView serialText;
    ImageView removeImage;
    TextView removeText;
    RelativeLayout removeLayout;

    RemoteViewHolder(RemoteListAdapter owner) {
        this.owner = owner;
    }
}
