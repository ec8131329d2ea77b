/*
 * Finishes the app search activity when its back view is clicked, through BaseClickListener's
 * onViewClick.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.BaseClickListener;

/**
 * 返回: closes the app search.
 */
final class BackClickListener extends BaseClickListener {

	final AppSearchActivity activity;

	BackClickListener(AppSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.finish();
	}
}
