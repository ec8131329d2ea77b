/*
 * Long-press handler for the cloud list that asks before deleting one of the user's own remotes.
 * The dialog names the remote through KeyNameUtil.getRemoteName, sends OK to
 * DeleteRemoteConfirmListener2 and sends Cancel to CancelDeleteRemoteListener.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.data.DataManager;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.remote.Remote;

/**
 * A long press on a cloud item offers deletion, but only when isMyRemote accepts the
 * remote.
 */
final class RemoteItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final RemotesLibActivity activity;
	RemoteItemLongClickListener(RemotesLibActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> view, View itemView,int position, long id) {
		Remote remote = activity.cloudAdapter.getRemote(position);
		if (RemotesLibActivity.isMyRemote(remote)) {
			DialogBuilder dialog = new DialogBuilder(activity);
			dialog.setTitleBarColor(android.R.drawable.ic_delete);

			String message = activity.getString(com.assistant.icontrol.R.string.delete_cloud_own_remote);
			DataManager.getInstance();
			dialog.setMessage(message + KeyNameUtil.getRemoteName(remote) + " ?");

			dialog.setPositiveButtonRes(com.assistant.icontrol.R.string.public_ok, new DeleteRemoteConfirmListener2(this,remote));// 直接删除
			dialog.setNegativeButtonRes(com.assistant.icontrol.R.string.public_cancel, new CancelDeleteRemoteListener(this));

			dialog.create().show();
		}
		// true is returned even when no dialog appears, so the list treats every long press as
		// handled.
		return true;
	}
			}
