/*
 * Backs a list of TV providers: each row is the platform's one-line item layout showing the
 * provider's name, and each row id is simply its position.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;

import java.util.List;

/**
 * The city's TV providers, one name per row.
 */
final class ProviderListAdapter extends BaseAdapter {

	private final Context context;
	private final List<ChannelNumSettings> providers;

	ProviderListAdapter(Context context, List<ChannelNumSettings> providers) {
		this.context = context;
		this.providers = providers;
	}

	final ChannelNumSettings getProvider(int position) {
		// Out-of-range positions, negatives included, give null instead of throwing; with 3
		// providers, for example, position 3 returns null.
		return position >= 0 && position < providers.size() ? providers.get(position) : null;
	}

	@Override
	public int getCount() {
		return providers.size();
	}

	@Override
	public Object getItem(int position) {
		return providers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused and only their text is reset; new rows are inflated without
		// attaching to the parent, because the list adds them itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(providers.get(position).getName());
		return convertView;
	}
}
