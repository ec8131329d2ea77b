/*
 * Receives the login reply. When the reply is accepted, it records the account in the activity,
 * the user manager, the application and the account helper, then reloads scenes. It forwards a
 * result code to the login activity's handler.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.net.LoginResultListener;
import com.ixtetro.icontrol.util.Logger;

final class LoginCallback implements LoginResultListener
{
	LoginCallback(TiQiaLoginActivity activity, Message message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onLoginResult(int retCode, com.ixtetro.icontrol.entity.AccountEntity backUser)
 	{
 		// Only code 10000 with a returned account takes this branch and sets what 0; 40008 gives
 		// 1, and anything else gives 3, including 10000 with a null account.
 		if (retCode == 10000 && backUser != null) 
 		{
 			activity.account = backUser;
 			message.what = 0;
 			Logger.info("BaseActivity", "IxtetroLoginActivity..........login........4");
 			
 			UserManager.getInstance().setLoggedIn(true);
 			UserManager.getInstance().setUser(activity.account);
 			activity.app.setUserEmail(activity.account.getEmail());
 			activity.accountHelper.setAccount(activity.account);

 			SceneManager.getInstance().reload();
 			
 			Logger.info("BaseActivity", "IxtetroLoginActivity..........login........6........realUser="+activity.account);
		}
 		else if(retCode == 40008)
 		{
 			message.what = 1;
 		}
 		else
 		{
 			message.what = 3;
 		}
 		
 		Logger.debug("BaseActivity", "login()...........04");
 		// The message is dropped if the activity was destroyed before the reply arrived.
 		if(!activity.isDestroyed())
 		{
 			activity.messageHandler.sendMessage(message);
 		}
	}

	private final TiQiaLoginActivity activity;
	private final Message message;
}
