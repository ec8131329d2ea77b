package com.elnotra.ott;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.RemoteSelectorView;

/**
 * Marks the tapped remote as the one whose power key the slot will send.
 */
final class RemoteItemClickListener implements AdapterView.OnItemClickListener {
	final WifiRemoteControlFragment fragment;
	final RemoteSelectorView selector;

	RemoteItemClickListener(WifiRemoteControlFragment fragment, RemoteSelectorView selector) {
		this.fragment = fragment;
		this.selector = selector;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selector.setSelectedPosition(position);
	}
}
