/*
 * Shows a list of OttMenuOption entries in a spinner; each row displays the option's label and is
 * wired to an ItemClickListener for that option.
 */
package com.elnotra.ott;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.assistant.icontrol.R;

import java.util.List;

/**
 * OTT频道下拉选项Adapter
 *
 */
public final class OttSpinnerAdapter extends BaseAdapter {
	
	private List<OttMenuOption> items;
	private Context context;

	public OttSpinnerAdapter(List<OttMenuOption> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A row view is inflated only when none is recycled; label, background and click listener
		// are set again on every call, since a recycled view may have shown another position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.simple_spinner_item_ott, null);
		}
		TextView text1 = (TextView)convertView.findViewById(android.R.id.text1);
		text1.setText(items.get(position).getLabel());
		// setBackground exists from API 16; older releases use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			convertView.setBackground(context.getResources().getDrawable(R.drawable.selector_list_item));
		} else {
			convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_list_item));
		}
		OttMenuOption item = items.get(position);
		convertView.setOnClickListener(new ItemClickListener(item));
		return convertView;
	}
}
