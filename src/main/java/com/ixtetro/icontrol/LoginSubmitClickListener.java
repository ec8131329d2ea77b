package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class LoginSubmitClickListener extends BaseClickListener {

	LoginSubmitClickListener(TiQiaLoginActivity activity){this.activity = activity;}
	
	@Override
	public final void onViewClick(View v) 
	{
		// Login starts only when checkInput(false) passes; otherwise the click does nothing.
		if (activity.checkInput(false))
		{
			activity.login();
		}	
	}

	private final TiQiaLoginActivity activity;
}
