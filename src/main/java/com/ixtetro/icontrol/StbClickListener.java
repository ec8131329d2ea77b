/*
 * Forwards a click to the fragment's brand selection, always with the set-top box remote type.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.entity.remote.RemoteType;

/**
 * Opens provider or brand selection for set-top boxes.
 */
final class StbClickListener extends BaseClickListener
{
	StbClickListener(IrMachineTypeSelectFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	final IrMachineTypeSelectFragment fragment;

	@Override
	public final void onViewClick(View v) {
		// The type is fixed here, so this listener only serves the STB entry.
		fragment.openBrandSelect(RemoteType.STB);
	}
}
