/*
 * Backs a grid of skins: each cell shows the skin's preview bitmap and name. A tap records the
 * cell's position as selected and redraws, so the highlight moves. getSelectedSkin returns the
 * skin at that position, or null before any tap or when the list has shrunk below it.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.assistant.icontrol.R;

import java.util.List;

/**
 * 皮肤列表: the skins of one type; a tap chooses the skin that "apply" sends to the box.
 */
final class SkinAdapter extends BaseAdapter {

	final Context context;
	final Activity activity;
	final List<SkinInfo> skins;
	/**
	 * -1 means no skin is chosen.
	 */
	int selected = -1;

	SkinAdapter(Context context, Activity activity, List<SkinInfo> skins) {
		this.context = context;
		this.activity = activity;
		this.skins = skins;
	}

	final SkinInfo getSelectedSkin() {
		return selected >= 0 && selected < skins.size() ? skins.get(selected) : null;
	}

	@Override
	public final int getCount() {
		return skins.size();
	}

	@Override
	public final Object getItem(int position) {
		return skins.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position also serves as the id.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view is reused, and every field below is set again, background included, so
		// an old highlight never stays on another cell.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.skin_grid_item, null);
		}
		SkinInfo info = skins.get(position);
		ImageView preview = (ImageView) convertView.findViewById(R.id.skin_preview);
		// The preview may still be null until its download finishes; the cell then shows no image.
		preview.setImageBitmap(info.getPreview());
		((TextView) convertView.findViewById(R.id.skin_name)).setText(info.getName());
		convertView.setBackgroundResource(position == selected ? R.color.categorytxtchoose : R.color.transparent);
		// A new listener on each bind captures the current position, so a recycled cell selects
		// the skin it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selected = position;
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
