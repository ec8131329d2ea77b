package com.elnotra;

import android.view.View;
import android.widget.AdapterView;

/**
 * A list item click listener that hands only the clicked position to onPositionClick.
 */
public abstract class BaseItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onPositionClick(position);
	}

	public abstract void onPositionClick(int position);
}
