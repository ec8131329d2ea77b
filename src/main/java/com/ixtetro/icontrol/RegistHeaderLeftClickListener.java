/*
 * Closes the registration screen from the header's left button with result code 0, unlike the 1011
 * set after a registration goes through.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class RegistHeaderLeftClickListener implements View.OnClickListener 
{
	RegistHeaderLeftClickListener(TiQiaRegistActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.setResult(0);
		activity.finish();
	}

	private final TiQiaRegistActivity_ activity;
}
