/*
 * Positive-button handler that deletes a locally stored remote. It looks up the stored copy by id
 * and deletes it through the activity's DataManager. It then removes the remote from the local
 * adapter, the scene manager, the user data and the widgets, and reloads the default list for the
 * current keyword. When the remote count drops to zero, it also sets the static remotes-cleared
 * flag.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.data.DataManager;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.elnotra.widget.WidgetManager;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.Remote;

final class DeleteLocalRemoteListener implements DialogInterface.OnClickListener {
		final RemotesLibActivity activity;
		/**
		 * The builder is kept so the handler can disable its positive button; dialog_ in onClick
		 * is the shown dialog, which is the one dismissed.
		 */
		final DialogBuilder dialog;
		final Remote remote;
		
		DeleteLocalRemoteListener(RemotesLibActivity activity, DialogBuilder dialog,Remote remote) {
			this.activity = activity;
			this.dialog = dialog;
			this.remote = remote;
		}

		@Override
		public void onClick(DialogInterface dialog_, int which) {

			// The Yes button is disabled first so it cannot be pressed again while the deletion
			// runs.
			dialog.disablePositiveButton();

			// The stored copy is looked up by id, and that copy is what goes to deleteRemote and
			// SceneManager; the adapter and UserManager use the list item and its id instead.
			Remote realCtr = activity.dataManager.getRemote(remote.getId());
			Logger.debug("RemotesLibActivity", "deleteLocalRemote...........####################...realCtr = ");

			activity.dataManager.deleteRemote(realCtr);

			Logger.debug("RemotesLibActivity", "清除遥控器状态");
			
			activity.localAdapter.removeRemote(remote);
			SceneManager.getInstance().removeRemote(realCtr);
			activity.loadDefaultRemotes(activity.currentKeyword);
			UserManager.getInstance().removeRemoteData(remote.getId());
            WidgetManager.getInstance().updateWidgets();
            // 用户已没有遥控器
			if (DataManager.getInstance().getRemoteCount() == 0) {
                // The count is read after all removals, so the default tip is enabled only when
                // the last remote is gone. setRemotesCleared is static.
                UserManager.getInstance();
                UserManager.setRemotesCleared(true);
			}	
			
			dialog_.dismiss();
		}
	}
