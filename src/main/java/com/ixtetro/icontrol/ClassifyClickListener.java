/*
 * Handles a tap on one category cell. The SEARCH entry opens the app search screen. Any other
 * category becomes the fragment's current category, and the page embedded under the tag "store" is
 * refreshed with it. In both cases the classify popup is dismissed first.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.ott.AppCategory;
import com.elnotra.ott.AppSearchActivity;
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
		if (adapter.categories.get(position) == AppCategory.SEARCH) {
			adapter.fragment.classifyPopup.dismiss();
			adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), AppSearchActivity.class));
			return;
		}
		// The category is set before the store refresh, so the grid highlights it when it next
		// draws.
		adapter.fragment.currentCategory = (AppCategory) adapter.categories.get(position);
		adapter.fragment.classifyPopup.dismiss();
		
		((AppStoreActivity)adapter.fragment.localActivityManager.getActivity("store")).refresh((AppCategory) adapter.categories.get(position));
	}
}
