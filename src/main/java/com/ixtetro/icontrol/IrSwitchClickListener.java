/*
 * Click listener that asks the owning type-select fragment to open brand selection for the
 * ir_switch remote type on every click.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.entity.remote.RemoteType;

final class IrSwitchClickListener extends BaseClickListener
{
	IrSwitchClickListener(IrMachineTypeSelectFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	final IrMachineTypeSelectFragment fragment;

	@Override
	public final void onViewClick(View v) {
		fragment.openBrandSelect(RemoteType.ir_switch);
	}
}
