package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * The login button: logs in once the e-mail and the password pass checkInput.
 */
final class LoginClickListener extends BaseClickListener {
	final TiQiaLoginActivity activity;

	LoginClickListener(TiQiaLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		if (TiQiaLoginActivity.checkInput(activity, true)) {
			TiQiaLoginActivity.login(activity);
		}
	}
}
