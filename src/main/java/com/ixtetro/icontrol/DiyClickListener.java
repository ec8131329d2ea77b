package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * Opens DIY step one, passing on the scene the new remote is added to.
 */
final class DiyClickListener extends BaseClickListener
{
	DiyClickListener(IrMachineTypeSelectFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	final IrMachineTypeSelectFragment fragment;

	@Override
	public final void onViewClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), DiyStepOneActivity.class);
		intent.putExtra("intent_params_scene_id", fragment.getActivity().getIntent().getStringExtra("intent_params_scene_id"));
		fragment.startActivity(intent);
	}
}
