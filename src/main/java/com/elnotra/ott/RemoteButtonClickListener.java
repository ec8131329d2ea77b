/*
 * Each click sends the remote and key given at construction through the shared RemoteSender
 * instance of com.elnotra.util, with false as the third argument.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.RemoteSender;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

/**
 * A bound slot sends its infrared remote's power key.
 */
final class RemoteButtonClickListener extends BaseClickListener {
	final WifiRemoteControlFragment fragment;
	final Remote remote;
	final RemoteKey key;

	RemoteButtonClickListener(WifiRemoteControlFragment fragment, Remote remote, RemoteKey key) {
		this.fragment = fragment;
		this.remote = remote;
		this.key = key;
	}

	@Override
	public final void onViewClick(View v) {
		RemoteSender.getInstance().sendRemoteKey(remote, key, false);
	}
}
