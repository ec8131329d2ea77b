package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.entity.remote.RemoteType;

/**
 * Opens brand selection for amplifiers. It is not attached when launchType is 1.
 */
final class AmpClickListener extends BaseClickListener
{
	AmpClickListener(IrMachineTypeSelectFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	final IrMachineTypeSelectFragment fragment;

	@Override
	public final void onViewClick(View v) {
		fragment.openBrandSelect(RemoteType.amplifier);
	}
}
