/*
 * Click handler that starts NavigationActivity with the extra NavigationActivity_start_from set to
 * 1001, which the started activity can read to learn where it was opened from.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

final class NavigationClickListener extends BaseClickListener {
	final MoreActivity activity;
	
	NavigationClickListener(MoreActivity morephone)
	{
	    activity = morephone;
	}

	@Override
	public final void onViewClick(View view)
	{
	    Intent intent = new Intent(activity, NavigationActivity.class);
	    intent.putExtra("NavigationActivity_start_from", 1001);
	    activity.startActivity(intent);
	}

}
