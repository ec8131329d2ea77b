/*
 * Handles a tap on the remote list. The ListView's tag holds the last highlighted row, whose
 * background is reset before the new row is highlighted and stored. The wifi plug row is
 * un-highlighted and the adapter records the position. When the adapter yields a remote, the wifi
 * plug flag is saved as false, the callback is told the remote was chosen, and the fragment's
 * current remote is updated.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.remote.BaseRemote;

// remote item click
final class RemoteItemClickListener implements AdapterView.OnItemClickListener {

	RemoteItemClickListener(RemoteActivityMenuFragment switcher) {
		owner = switcher;
	}

	final RemoteActivityMenuFragment owner;

	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		View tagView;

		// The tag is null on the first tap, so there is no previous row to reset.
		tagView = ((View) ((ListView) adapter).getTag());
		if (tagView != null) {
			tagView.setBackgroundResource(R.drawable.selector_list_item);
		}

		((ListView) adapter).setTag(view);

		view.setBackgroundResource(R.color.list_select_background);

		owner.wifiPlugLayout.setBackgroundResource(R.drawable.selector_list_item);

		owner.remoteAdapter.setSelectedPosition(position);
		BaseRemote remote = owner.remoteAdapter.getRemote(position);
		// A null remote leaves the callback, the adapter's selected remote and the current remote
		// untouched, though the row stays highlighted.
		if (remote != null) {
			RemoteActivityMenuFragment.saveWifiPlugShowing(false);

			owner.callback.onRemoteChosen(owner.currentScene, remote, true);
			owner.remoteAdapter.setSelectedRemote(remote, RemoteActivityMenuFragment.wifiPlugShowing);
			owner.currentRemote = remote;
		}
	}
}
