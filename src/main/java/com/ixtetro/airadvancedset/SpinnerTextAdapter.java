/*
 * Feeds a spinner from a String array. The closed view inflates custom_spinner_item, caches its
 * text1 view in a holder and shows the item at size 12. The drop-down uses BaseAdapter's default
 * unless a layout id was set with setDropDownResId. In that case it inflates that layout and shows
 * the item at size 18 in its root TextView.
 */
package com.ixtetro.airadvancedset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.assistant.icontrol.R;

public final class SpinnerTextAdapter extends BaseAdapter {

	private Context context;

	private String[] items;

	private int dropDownResId;

	private LayoutInflater inflater;

	public SpinnerTextAdapter(Context context, String[] items) {
		super();
		this.context = context;
		this.items = items;
		// -1 marks that no custom drop-down layout is set.
		this.dropDownResId = -1;
		inflater = LayoutInflater.from(this.context);
	}

	public final void setDropDownResId(int resId) {

		this.dropDownResId = resId;
	}

	@Override
	public final int getCount() {

		// A null array yields an empty spinner.
		return items != null ? items.length : 0;
	}

	@Override
	public final View getDropDownView(int position, View convertView,
			ViewGroup parent) {

		if (this.dropDownResId == -1) {
			// BaseAdapter's default drop-down view comes from getView, so drop-down rows then look
			// like the closed view.
			return super.getDropDownView(position, convertView, parent);
		} else {
			if (convertView == null) {
				convertView = inflater.inflate(this.dropDownResId, parent,
						false);
			}

			// The root view of the drop-down layout must itself be a TextView, or this cast throws
			// ClassCastException.
			TextView textView = (TextView) convertView;
			textView.setTextSize(18);
			textView.setText(items[position]);
			return convertView;
		}
	}

	@Override
	public final Object getItem(int position) {
		return items != null ? items[position] : null;
	}

	@Override
	public final long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SpinnerItemHolder holder;
		if (convertView == null) {
			holder = new SpinnerItemHolder(this);
			convertView = inflater.inflate(R.layout.custom_spinner_item, parent,
					false);

			// The item layout must contain a view with the id android.R.id.text1 for the holder to
			// work.
			holder.cat = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (SpinnerItemHolder) convertView.getTag();
		}

		holder.cat.setText(items[position]);
		holder.cat.setTextSize(12);

		return convertView;
	}

}
