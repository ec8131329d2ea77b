/*
 * Caches an episode cell's clickable layout and number TextView; TvsGridAdapter keeps it as the
 * cell view's tag.
 */
package com.elnotra.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class TvsViewHolder {
	
	public RelativeLayout layout;
	
	public TextView nameView;
	
	final TvsGridAdapter adapter;

	TvsViewHolder(TvsGridAdapter adapter) {
		this.adapter = adapter;
	}
}
