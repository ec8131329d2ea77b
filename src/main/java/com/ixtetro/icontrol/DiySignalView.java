package com.ixtetro.icontrol;

import android.content.Context;
import android.widget.ProgressBar;

import com.elnotra.dev.IControlIRData;

/**
 * Quality bar of a learned signal: the longer the received frame, the more of the key's code it
 * holds; a full bar is FULL_FRAME bytes or more.
 */
final class DiySignalView extends ProgressBar
{
	static final int FULL_FRAME = 256;

	DiySignalView(Context context)
	{
		super(context, null, android.R.attr.progressBarStyleHorizontal);
		setMax(FULL_FRAME);
	}

	final void refreshSignalQuality(IControlIRData data)
	{
		int length = data == null || data.getData() == null ? 0 : data.getData().length;
		setProgress(Math.min(length, FULL_FRAME));
	}
}
