/*
 * Click handler that ends MoreSeniorSettingsActivity with RESULT_CANCELED, so its caller receives
 * a cancelled result.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.elnotra.BaseClickListener;

final class SeniorSettingsCancelListener extends BaseClickListener
{
	final MoreSeniorSettingsActivity  activity;
	
	SeniorSettingsCancelListener(MoreSeniorSettingsActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) 
	{
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}

}
