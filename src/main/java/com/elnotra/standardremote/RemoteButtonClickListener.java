package com.elnotra.standardremote;

import android.view.View;

/**
 * The row's connect/download button: the row is selected as if it were tapped.
 */
final class RemoteButtonClickListener implements View.OnClickListener {

	final RemoteListAdapter adapter;
	final int position;

	RemoteButtonClickListener(RemoteListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.listener.onSelect(position);
	}
}
