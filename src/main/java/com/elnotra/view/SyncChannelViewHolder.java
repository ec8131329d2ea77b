/*
 * Caches the four child views of a channel row so SyncChannelSettingAdapter can rebind a recycled
 * row without looking them up again.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

public final class SyncChannelViewHolder {
	final SyncChannelSettingAdapter adapter;
	public SyncChannelViewHolder(SyncChannelSettingAdapter syncChannelSettingAdapter) {
		adapter=syncChannelSettingAdapter;
	}

	public TextView nameView;
	public TextView countView;
	public TextView remoteView;
    public ImageView imageView;
}
