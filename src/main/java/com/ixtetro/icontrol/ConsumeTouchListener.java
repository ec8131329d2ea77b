/*
 * Touch listener that reports every touch as handled by returning true, so touches reaching the
 * view it is set on go no further.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener
{
	ConsumeTouchListener(IrMachineTypeSelectFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	final IrMachineTypeSelectFragment fragment;

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		return true;
	}
}
