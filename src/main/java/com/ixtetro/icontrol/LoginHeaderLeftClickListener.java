/*
 * Closes the login screen from the header's left button, setting result code 0 before finish so
 * that code goes back to the caller.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.icontrol.util.Logger;

final class LoginHeaderLeftClickListener implements View.OnClickListener {

	LoginHeaderLeftClickListener(TiQiaLoginActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) 
	{
		Logger.verbose("BaseActivity", "TiQiaLoginActivity....onHeaderLeftBtnClicked....");
		activity.setResult(0);
		activity.finish();
	}

	private final TiQiaLoginActivity_ activity;
}
