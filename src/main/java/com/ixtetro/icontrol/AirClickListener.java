/*
 * Click handler for the air conditioner entry; it hands the whole action to the fragment's
 * openBrandSelect with RemoteType.air_conditioner.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.entity.remote.RemoteType;

/**
 * Opens brand selection for air conditioners.
 */
final class AirClickListener extends BaseClickListener
{
	AirClickListener(IrMachineTypeSelectFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	final IrMachineTypeSelectFragment fragment;

	@Override
	public final void onViewClick(View v) {
		fragment.openBrandSelect(RemoteType.air_conditioner);
	}
}
