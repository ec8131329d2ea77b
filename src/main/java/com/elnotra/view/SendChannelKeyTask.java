/*
 * Runnable that sends one remote key through RemoteSender using the adapter's current remote.
 * sendChannelStep submits it to ConfigLoader.
 */
package com.elnotra.view;

import com.elnotra.util.RemoteSender;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class SendChannelKeyTask implements Runnable {

	final RemoteKey rk;
	final TvForenoticeAdapter adapter;

	SendChannelKeyTask(TvForenoticeAdapter adapter, RemoteKey rk) {
		this.adapter = adapter;
		this.rk = rk;
	}

	@Override
	public final void run() {
		RemoteSender.getInstance().sendKey(adapter.remote, rk);

	}

}
