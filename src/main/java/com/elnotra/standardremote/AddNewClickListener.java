package com.elnotra.standardremote;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.Remote;

/**
 * Dialog button that uploads the remote with fake type true (adds the remote under the extra type 4), then dismisses the dialog.
 */
final class AddNewClickListener implements DialogInterface.OnClickListener {
	final StandardRemoteAdapter adapter;
	final Remote remote;
	final int position;

	AddNewClickListener(StandardRemoteAdapter adapter, Remote remote, int position) {
		this.adapter = adapter;
		this.remote = remote;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.uploadRemote(remote, Boolean.valueOf(true), position);
		dialog.dismiss();
	}
}
