/*
 * On each broadcast it receives, asks TclFpManager whether the FP is available, then shows or
 * hides the activity's push button to match.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixtetro.tclfp.TclFpManager;

/**
 * Shows the push button while the FP is available and hides it otherwise.
 */
final class FpAvailabilityReceiver extends BroadcastReceiver
{
	final SceneActivity activity;

	FpAvailabilityReceiver(SceneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		if (TclFpManager.getInstance(context).isAvailable())
		{
			activity.pushToTclButton.setVisibility(View.VISIBLE);
			// A new ScenePushClickListener is set on each broadcast that finds the FP available,
			// and it replaces any earlier listener. When the button is hidden, its last listener
			// stays set.
			activity.pushToTclButton.setOnClickListener(new ScenePushClickListener(activity));
		}
		else
		{
			activity.pushToTclButton.setVisibility(View.GONE);
		}
	}
}
