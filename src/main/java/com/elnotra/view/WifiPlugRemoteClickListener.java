/*
 * Handles a tap on a plug row's remote button: hides the soft keyboard, stops with a short
 * no-network toast when offline, and otherwise broadcasts a device check before choosing between
 * the remote-select dialog and an EventBus post.
 */
package com.elnotra.view;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.icontrol.entity.remote.Remote;

final class WifiPlugRemoteClickListener implements View.OnClickListener{
    final WifiPlugAdapter adapter;
	final PlugViewHolder holder;
    final int position;

	WifiPlugRemoteClickListener(WifiPlugAdapter adapter, PlugViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager)adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The name field only supplies the window token; hiding applies to that whole window.
		imm.hideSoftInputFromWindow(holder.editName.getWindowToken(), 0);
		// The keyboard is hidden before the network check, so it closes even when the tap is
		// refused.
		boolean isNetAvailable = NetworkUtil.isNetworkAvailable();
		if (!isNetAvailable) {
			Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
			return;
		}
		adapter.sendCheckDevicesBroadcast();
		// With no remotes at all, the remote-select dialog opens with a null target activity.
		// Otherwise the current remote, if any, is passed to EventBus.getDefault().post.
		if (SceneManager.getInstance().getAllRemotes().size() <= 0) {
			adapter.showRemoteSelectDialog(position, adapter.plugs.get(position), null);
		} else {
			Remote remote = SceneManager.getInstance().getCurrentRemote();
			// When remotes exist but none is current, the tap does nothing beyond the first
			// broadcast.
			if (remote != null) {
				adapter.sendCheckDevicesBroadcast();
				EventBus.getDefault().post(remote);
			}
		}
	}
}
