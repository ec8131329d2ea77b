/*
 * Row click listener that showRemoteList sets on the device list. Its body is empty, so a tap on a
 * row through the ListView does nothing here.
 */
package com.elnotra.view.fragment;

import android.view.View;
import android.widget.AdapterView;

final class ProbeItemClickListener implements AdapterView.OnItemClickListener {

	final StandardProbeFragment fragment;

	ProbeItemClickListener(StandardProbeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
	}
}
