package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class LoginSubmitClickListener extends BaseClickListener {

	LoginSubmitClickListener(TiQiaLoginActivity activity){this.activity = activity;}
	
	@Override
	public final void onViewClick(View v) 
	{
		// The reset dialog opens only when the e-mail passes checkInput(false); otherwise the click
		// does nothing.
		if (TiQiaLoginActivity.checkInput(activity, false))
		{
			TiQiaLoginActivity.showRetrievePasswordDialog(activity);
		}	
	}

	private final TiQiaLoginActivity activity;
}
