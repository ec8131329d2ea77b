package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;

/**
 * Listening button: learning starts for the chosen key type.
 */
final class DiyStartListeningClickListener extends BaseClickListener
{
	final DiyStepTwoActivity activity;

	DiyStartListeningClickListener(DiyStepTwoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v)
	{
		if (activity.keyType == null)
		{
			Toast.makeText(activity.context, R.string.DiyStepTwoActivity_havnt_select_keyType, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.enterDiyMode();
	}
}
