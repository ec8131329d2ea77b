package com.ixtetro.icontrol;

import android.content.Context;
import android.view.View;

import com.elnotra.view.WaterWave;

/**
 * The "waiting for your remote's key" rings of DIY learning; they move only while animating.
 */
final class DiyListeningView extends WaterWave
{
	DiyListeningView(Context context)
	{
		super(context, null);
		setVisibility(View.INVISIBLE);
	}

	final void startAnimation()
	{
		setVisibility(View.VISIBLE);
		invalidate();
	}

	final void stopAnimation()
	{
		setVisibility(View.INVISIBLE);
	}
}
