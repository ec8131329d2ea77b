/*
 * Handles the result of one remote download in a chain over the plugs' bindings. A result with
 * code 10000 and a non-null remote is saved, and any other result is only logged. Either way,
 * TiQiaLoginActivity.downloadRemotes is called again with the same list and nextIndex, so the
 * chain goes on.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.os.Handler;

import com.elnotra.data.DataManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.RemoteDownloadListener;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.plug.data.PlugBindingInfo;

import java.util.List;

/**
 * Saves one downloaded remote of the plugs' bindings and goes on with the next binding.
 */
final class DownloadRemotesCallback implements RemoteDownloadListener {
	final int nextIndex;
	final List<PlugBindingInfo> bindingList;
	final Context context;
	final Handler messageHandler;

	DownloadRemotesCallback(int nextIndex, List<PlugBindingInfo> bindingList, Context context, Handler messageHandler) {
		this.nextIndex = nextIndex;
		this.bindingList = bindingList;
		this.context = context;
		this.messageHandler = messageHandler;
	}

	@Override
	public final void onRemoteDownloaded(int code, Remote remote) {
		if (code == 10000 && remote != null) {
			DataManager.getInstance().saveRemote(remote);
		} else {
			Logger.warn("BaseActivity", "downloadRemotes..............failed, code = " + code);
		}
		// This call runs on both branches, so one failed download does not stop the rest of the
		// list.
		TiQiaLoginActivity.downloadRemotes(bindingList, nextIndex, context, messageHandler);
	}
}
