/*
 * Starts the registration activity for a result with request code 1011, so its outcome comes back
 * to the login activity through its activity result callback.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class OpenRegisterClickListener extends BaseClickListener {

	OpenRegisterClickListener(TiQiaLoginActivity activity){this.activity = activity;}
	
	@Override
	public final void onViewClick(View v) 
	{
		Intent intent = new Intent(activity, TiQiaRegistActivity_.class);
		activity.startActivityForResult(intent, 1011);
	}

	private final TiQiaLoginActivity activity;
}
