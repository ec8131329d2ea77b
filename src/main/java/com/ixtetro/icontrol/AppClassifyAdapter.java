/*
 * Feeds the category grid shown in the fragment's classify popup. Each cell is a text label
 * showing the category title, is highlighted when it equals the fragment's current category, and
 * gets a ClassifyClickListener that holds the cell's position. fragment.currentCategory is read on
 * every getView call, so a change to it shows the next time the grid draws.
 */
package com.ixtetro.icontrol;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.ott.AppCategory;

import java.util.List;

final class AppClassifyAdapter extends BaseAdapter 
{
	final WifiManageFragment fragment;
	final List categories;

	AppClassifyAdapter(WifiManageFragment fragment, List categories) {
		super();
		this.fragment = fragment;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.app_classify_item, null);
		TextView text = (TextView) convertView.findViewById(R.id.textView1);
		// An identity comparison is enough here because the categories are AppCategory enum
		// constants.
		if(fragment.currentCategory == categories.get(position)){
			text.setBackgroundColor(Color.parseColor("#6699FF"));
		}
		text.setText(((AppCategory)categories.get(position)).getTitle());
		text.setOnClickListener(new ClassifyClickListener(this, position));
		return convertView;
	}
}
