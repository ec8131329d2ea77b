package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.util.UserManager;

/**
 * Starts a plug sync for a logged-in user with a user object; otherwise it opens login with
 * "where_going_after_login" set to 2111.
 */
final class WifiPlugSyncClickListener extends BaseClickListener{
	final BaseRemoteActivity activity;
	WifiPlugSyncClickListener(BaseRemoteActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onViewClick(View v) {
		if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUser()!= null ){
			// The loading dialog stays up until the sync result message reaches
			// ActivityMessageHandler, which dismisses it.
			activity.loadingDialog.show();
			new Thread(new WifiPlugSyncRunnable(this)).start();
		}else{
			Intent intent = new Intent(activity , TiQiaLoginActivity_.class);
			intent.putExtra("where_going_after_login", 2111);
			activity.startActivity(intent);
		}
	}

}
