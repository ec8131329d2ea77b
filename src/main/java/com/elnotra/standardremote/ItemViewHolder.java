/*
 * Caches the child views of one delete list row, so RemoteDeleteAdapter.getView can reuse a
 * recycled row without looking them up again.
 */
package com.elnotra.standardremote;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViewHolder
{

    public ItemViewHolder(RemoteDeleteAdapter remotedeleteadapter)
    {
        adapter = remotedeleteadapter;
    }

    final RemoteDeleteAdapter adapter;
    public ImageView deleteImage;
    public RelativeLayout deleteLayout;
    public TextView deleteText;
    public TextView nameText;
    public RelativeLayout processLayout;
}
