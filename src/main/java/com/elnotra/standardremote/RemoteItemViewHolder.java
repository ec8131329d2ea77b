package com.elnotra.standardremote;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one standard_add_item row of a StandardRemoteAdapter.
 */
public final class RemoteItemViewHolder {

	public TextView nameText;
	public ImageView addIcon;
	public TextView infoText;
	final StandardRemoteAdapter adapter;

	public RemoteItemViewHolder(StandardRemoteAdapter adapter) {
		this.adapter = adapter;
	}
}
