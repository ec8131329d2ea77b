/*
 * Receives the reply to binding a referrer after registration and only logs the returned error
 * code; the registration message sent to the handler does not depend on it.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.net.ReferrerCoinsListener;
import com.ixtetro.icontrol.util.Logger;

final class ReferrerCoinsCallback implements ReferrerCoinsListener
{
	ReferrerCoinsCallback(RegistLoginCallback loginCallback) 
	{
		this.loginCallback = loginCallback;
	}
	
	@Override
	public final void onResult(int errcode) 
	{
		Logger.info("TiQiaRegistActivity", "IxtetroLoginActivity..........login........7........referrer_got_coins...... errcode = "+errcode);
	}
	
	private final RegistLoginCallback loginCallback;
}
