/*
 * Listener for loaded user assets. Non-null assets are stored on the ActivityUser before message
 * 1207 is sent to its handler, so the handler can read them. Null results are dropped.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.UserAssetsListener;
import com.ixtetro.icontrol.user.UserAssets;
import com.ixtetro.icontrol.util.Logger;

final class UserAssetsCallback implements UserAssetsListener{
	
	UserAssetsCallback(ActivityUser user)
	{
		super();
		this.user = user;
	}

	final ActivityUser user;

	@Override
	public final void onUserAssetsLoaded(UserAssets assets)
	{
		Logger.verbose("ActivityUser", "onUserAssetsLoaded............assets = " + assets);
		if(assets!=null){
			user.userAssets =assets;
			user.handler.sendMessage(user.handler.obtainMessage(1207));
		}
	}
}
