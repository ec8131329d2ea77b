package com.elnotra.ott;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * A tap on a menu entry chooses it.
 */
final class ItemClickListener extends BaseClickListener {

	final OttMenuOption item;

	ItemClickListener(OttMenuOption item) {
		this.item = item;
	}

	@Override
	public final void onViewClick(View v) {
		item.select();
	}
}
