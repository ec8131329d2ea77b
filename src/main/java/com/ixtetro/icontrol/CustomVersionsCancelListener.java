/*
 * Click handler that closes the custom-versions screen and hands RESULT_CANCELED back to whichever
 * activity started it for a result.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class CustomVersionsCancelListener implements OnClickListener
{
	final MoreCustomVersionsActivity_  activity;
	
	CustomVersionsCancelListener(MoreCustomVersionsActivity_ activity) 
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) 
	{
		MoreCustomVersionsActivity target = activity;
		// The result code is set before finish so it is already in place when the activity closes
		// and reports back.
		target.setResult(Activity.RESULT_CANCELED);
		target.finish();
	}

}
