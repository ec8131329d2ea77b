/*
 * Holds a fragment, remote, key and handler, so that a later run, once posted as a Runnable,
 * passes all of them to ExactMatchTestKeysFragment.showKeyView.
 */
package com.elnotra.view.fragment;

import android.os.Handler;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

/**
 * Shows the next test key once the previous one has left.
 */
final class ShowKeyRunnable implements Runnable
{
	final ExactMatchTestKeysFragment fragment;
	final Remote remote;
	final RemoteKey key;
	final Handler handler;

	ShowKeyRunnable(ExactMatchTestKeysFragment fragment, Remote remote, RemoteKey key, Handler handler)
	{
		this.fragment = fragment;
		this.remote = remote;
		this.key = key;
		this.handler = handler;
	}

	@Override
	public final void run()
	{
		ExactMatchTestKeysFragment.showKeyView(fragment, remote, key, handler);
	}
}
