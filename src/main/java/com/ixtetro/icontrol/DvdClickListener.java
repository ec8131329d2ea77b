package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.entity.remote.RemoteType;

/**
 * Opens brand selection for DVD, VCD, CD and AV players.
 */
final class DvdClickListener extends BaseClickListener
{
	DvdClickListener(IrMachineTypeSelectFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	final IrMachineTypeSelectFragment fragment;

	@Override
	public final void onViewClick(View v) {
		fragment.openBrandSelect(RemoteType.DVx_VCx_CD_AV);
	}
}
