/*
 * Starts registration on click only when the activity's static checkInput accepts the form;
 * otherwise the click does nothing.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class RegistSubmitClickListener extends BaseClickListener {
	
	RegistSubmitClickListener(TiQiaRegistActivity activity){this.activity = activity;}
	
	@Override
	public final void onViewClick(View v) 
	{
		if (TiQiaRegistActivity.checkInput(activity))
		{
			TiQiaRegistActivity.register(activity);
		}
	}
	private final TiQiaRegistActivity activity;
}
