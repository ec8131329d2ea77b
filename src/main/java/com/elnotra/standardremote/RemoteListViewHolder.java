package com.elnotra.standardremote;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one standard_remote_item row of a RemoteListAdapter.
 */
public final class RemoteListViewHolder {

	public ImageView statusImage;
	public TextView nameText;
	public RelativeLayout infoLayout;
	public TextView infoText;
	public Button actionButton;
	final RemoteListAdapter adapter;

	public RemoteListViewHolder(RemoteListAdapter adapter) {
		this.adapter = adapter;
	}
}
