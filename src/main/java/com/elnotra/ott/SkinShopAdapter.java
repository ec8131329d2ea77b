/*
 * Grid adapter over a list of SkinInfo, one cell per entry, showing its preview bitmap and name.
 * Tapping a cell opens SkinTVDetailActivity with the entry's skin type id as the "type" extra. The
 * adapter keeps the caller's list reference, so changes show after notifyDataSetChanged.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.assistant.icontrol.R;

import java.util.List;

/**
 * 皮肤类型: one preview per skin type; a tap shows the skins of that type.
 */
final class SkinShopAdapter extends BaseAdapter {

	final Context context;
	final Activity activity;
	final List<SkinInfo> skins;

	SkinShopAdapter(Context context, Activity activity, List<SkinInfo> skins) {
		this.context = context;
		this.activity = activity;
		this.skins = skins;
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is; the preview, name and click listener are all set
		// again below for the new position, and a null preview leaves the image empty.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.skin_grid_item, null);
		}
		final SkinInfo info = skins.get(position);
		ImageView preview = (ImageView) convertView.findViewById(R.id.skin_preview);
		preview.setImageBitmap(info.getPreview());
		((TextView) convertView.findViewById(R.id.skin_name)).setText(info.getName());
		// The listener is replaced on each bind and captures this row's info, so a recycled view
		// opens the skin type of its current row.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SkinTVDetailActivity.class);
				intent.putExtra("type", info.getSkin().getId());
				activity.startActivity(intent);
			}
		});
		return convertView;
	}
}
