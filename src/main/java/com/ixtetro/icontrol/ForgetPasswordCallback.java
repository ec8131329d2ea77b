/*
 * Turns the password retrieval result code into a message code and sends the prepared Message to
 * the login activity's handler.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.net.RetrievePasswordListener;
import com.ixtetro.icontrol.util.Logger;

final class ForgetPasswordCallback implements RetrievePasswordListener 
{
	ForgetPasswordCallback(ForgetPasswordConfirmListener confirmListener, Message message) {
		this.confirmListener = confirmListener;
		this.message = message;
	}
	@Override
	public final void onResult(int retCode) 
	{
 		// Codes map 10000 to 10, 40002 to 12, 40004 to 13, and 40003 or any other code to 11.
 		switch (retCode) {
		case 10000:
			message.what = 10;
			break;

		case 40002:
			message.what = 12;
			break;
			
		case 40003:
			message.what = 11;
			break;

		case 40004:
			message.what = 13;
			break;

		default:
			message.what = 11;
		}
		
		Logger.debug("BaseActivity", "forgetPasswrod()...........04");
		// Once the activity is destroyed, the result is dropped and no message is sent.
		if(!confirmListener.activity.isDestroyed())
		{
			confirmListener.activity.messageHandler.sendMessage(message);
		}
	}

	private final ForgetPasswordConfirmListener confirmListener;
	private final Message message;
}
