/*
 * Click handler that starts HelpActivity_ from MoreActivity, implemented through
 * BaseClickListener's onViewClick hook.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Holds the MoreActivity used as both context and starter of the help screen.
 */
final class HelpClickListener extends BaseClickListener {
	final MoreActivity activity;
	
	HelpClickListener(MoreActivity morephone)
	{
	    activity = morephone;
	}

	@Override
	public final void onViewClick(View view)
	{
	    Intent intent = new Intent(activity, HelpActivity_.class);
	    activity.startActivity(intent);
	}

}
