/*
 * Retries a TvsFragment's episode load when its error view is clicked, by calling loadTvs again.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class RetryClickListener2 implements View.OnClickListener {

	final TvsFragment fragment;

	RetryClickListener2(TvsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.loadTvs();
	}
}
