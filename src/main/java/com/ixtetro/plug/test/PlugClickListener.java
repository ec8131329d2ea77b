/*
 * On a tap on a found plug's row, records that plug as the activity's selected plug and shows the
 * configuration layout.
 */
package com.ixtetro.plug.test;

import android.view.View;

final class PlugClickListener implements View.OnClickListener 
{
	final PlugListAdapter adapter;

	private final int index;

	PlugClickListener(PlugListAdapter adapter, int i) 
	{
		this.adapter = adapter;
		index = i;
	}

	@Override
	public final void onClick(View v) 
	{
		// The index is fixed when getView builds the row; the plug is looked up in the current
		// list at click time.
		adapter.activity.selectedPlug = adapter.plugs.get(index);
		adapter.activity.configLayout.setVisibility(View.VISIBLE);
	}
}
