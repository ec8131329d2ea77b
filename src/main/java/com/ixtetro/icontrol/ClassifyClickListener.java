package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.ott.AppCategory;
import com.elnotra.ott.AppStoreActivity;

final class ClassifyClickListener extends BaseClickListener 
{
	final AppClassifyAdapter adapter;
	final int position;
	
	ClassifyClickListener(AppClassifyAdapter adapter, int i) {
		super();
		this.adapter = adapter;
		this.position = i;
	}

	@Override
	public void onViewClick(View v) {
		adapter.fragment.currentCategory = (AppCategory) adapter.categories.get(position);
		adapter.fragment.classifyPopup.dismiss();
		
		((AppStoreActivity)adapter.fragment.localActivityManager.getActivity("store")).refresh((AppCategory) adapter.categories.get(position));
	}
}
