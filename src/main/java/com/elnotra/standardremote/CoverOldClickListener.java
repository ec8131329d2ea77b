package com.elnotra.standardremote;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.Remote;

/**
 * Dialog button that uploads the remote with fake type false (overwrites the remote of that type on the device), then dismisses the dialog.
 */
final class CoverOldClickListener implements DialogInterface.OnClickListener {
	final StandardRemoteAdapter adapter;
	final Remote remote;
	final int position;

	CoverOldClickListener(StandardRemoteAdapter adapter, Remote remote, int position) {
		this.adapter = adapter;
		this.remote = remote;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.uploadRemote(remote, Boolean.valueOf(false), position);
		dialog.dismiss();
	}
}
