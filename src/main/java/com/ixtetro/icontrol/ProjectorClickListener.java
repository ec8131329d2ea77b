/*
 * Click handler for the projector entry; it passes the projector type to the fragment's brand
 * selection.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.ixtetro.icontrol.entity.remote.RemoteType;

/**
 * Opens brand selection for projectors.
 */
final class ProjectorClickListener extends BaseClickListener
{
	ProjectorClickListener(IrMachineTypeSelectFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	final IrMachineTypeSelectFragment fragment;

	@Override
	public final void onViewClick(View v) {
		fragment.openBrandSelect(RemoteType.projector);
	}
}
