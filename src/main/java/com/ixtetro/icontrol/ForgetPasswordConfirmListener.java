/*
 * Handles the ok button of the retrieve password dialog. It reads the account from the dialog
 * view; when one is given and the network is available, it shows the activity's
 * retrievePasswordDialog and starts the retrieval request. ForgetPasswordCallback later turns the
 * reply into a handler message.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.os.Message;

import com.elnotra.view.DialogViewRetrievePassword;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.icontrol.net.AccountClient;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;

final class ForgetPasswordConfirmListener implements DialogInterface.OnClickListener 
{
	ForgetPasswordConfirmListener(TiQiaLoginActivity activity, DialogViewRetrievePassword passwordView) {
		this.activity = activity;
		this.passwordView = passwordView;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		AccountEntity account = passwordView.getAccount();
		if(account != null)
		{
			AccountClient userApi = AccountClient.getInstance(activity.getApplicationContext());
			if(NetworkUtil.isNetworkAvailable())
			{
				activity.retrievePasswordDialog.show();
				final Message message = new Message();
				Logger.debug("BaseActivity", "forgetPasswrod()...........01");
				userApi.retrievePassword(account, new ForgetPasswordCallback(this, message));
			
			// When the account is null or no network is available, the click has no effect and
			// this dialog stays open.
			dialog.dismiss();
			}
		}
	}
	
	final TiQiaLoginActivity activity;
	private final DialogViewRetrievePassword passwordView;
}
