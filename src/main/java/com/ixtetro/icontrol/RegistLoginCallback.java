/*
 * Receives the registration reply. When the reply is accepted, it stores the new account in the
 * user manager, the application and the account helper, and may bind a referrer code. It then
 * sends a result message to the activity's RegistHandler; unlike LoginCallback, it does not mark
 * the user logged in.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.net.ReferrerApi;
import com.ixtetro.icontrol.net.RegisterResultListener;
import com.ixtetro.icontrol.util.Logger;

final class RegistLoginCallback implements RegisterResultListener
{
	RegistLoginCallback(TiQiaRegistActivity activity, Message message, String username) {
		this.activity = activity;
		this.message = message;
		this.email = username;
	}

	@Override
	public final void onRegisterResult(int retCode, com.ixtetro.icontrol.entity.AccountEntity backUser)
 	{
 		// Code 10000 with an account gives what 0; 40007 gives what 2 with the e-mail as obj for
 		// the exists notice; all other cases give what 1.
 		if (retCode == 10000 && backUser != null) 
 		{
 			message.what = 0;
 			Logger.info("TiQiaRegistActivity", "IxtetroLoginActivity..........login........4");
 			
 			
 			UserManager.getInstance().setUser(backUser);
 			activity.app.setUserEmail(backUser.getEmail());
 			activity.accountHelper.setAccount(backUser);
 			Logger.info("TiQiaRegistActivity", "IxtetroLoginActivity..........login........6........backUser="+backUser);
			
 			// The referrer is trimmed and sent only when non-empty, so input of only spaces skips
 			// the request; its reply goes only to ReferrerCoinsCallback.
 			if(activity.editText_tiqia_register_referrer.getText() != null)
 			{
 				String referrer = activity.editText_tiqia_register_referrer.getText().toString().trim();
 				if(referrer != null && !referrer.isEmpty())
 				{
 					ReferrerApi referrerApi = ReferrerApi.getInstance(activity.getApplicationContext());
 					referrerApi.bindReferrer(referrer, backUser.getEmail(), new ReferrerCoinsCallback(this));
 				}
 				
 			}
		}
 		else if(retCode == 40007)
 		{
 			message.what = 2;
 			message.obj = email;
 		}
 		else
 		{
 			message.what = 1;
 		} 
 		Logger.debug("TiQiaRegistActivity", "login()...........04");
 		// The message is dropped when the activity is already destroyed.
 		if(!activity.isDestroyed())
 		{
 			activity.messageHandler.sendMessage(message);
 		}
	}
	
	private final TiQiaRegistActivity activity;
	private final Message message;
	private final String email;
}
