/*
 * Supplies search suggestion rows from a list of TuziVideoItemBean, showing each item's name in
 * one TextView. At most five rows are shown. Rows are reused through a SearchSuggestViewHolder
 * stored as the view's tag, so each bind only sets the text.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.tuzi.entity.TuziVideoItemBean;

import java.util.ArrayList;
import java.util.List;

public final class SearchSuggestAdapter extends BaseAdapter {

	/**
	 * This must be set through the two-argument constructor before any row is drawn, because the
	 * no-argument constructor leaves it null and getView inflates with it.
	 */
	private Context context;

	private List<TuziVideoItemBean> items = new ArrayList<TuziVideoItemBean>();  
	

	public SearchSuggestAdapter() {
		super();
	}

	public SearchSuggestAdapter(Context context, List<TuziVideoItemBean> items) {
		super();
		this.context = context;
		this.items = items;
	}
	
	/**
	 * This swaps in the given list reference rather than a copy, then redraws.
	 */
	public final void setItems(List<TuziVideoItemBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// at most five suggestions are shown
		return items.size() <= 5 ? items.size() : 5;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the name string, not the bean, so a caller that needs the bean must index items
		// directly.
		return items.get(position).getName();
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		SearchSuggestViewHolder viewHolder;
		// A new row is inflated only when no recycled view is passed in; otherwise the holder in
		// the view's tag is reused.
		if (convertView == null) {
			viewHolder = new SearchSuggestViewHolder(this);
	
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_search_suggest, null);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.txt_search);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchSuggestViewHolder) convertView.getTag();
		}

		viewHolder.nameView.setText(items.get(position).getName());

		return convertView;
	}
}
