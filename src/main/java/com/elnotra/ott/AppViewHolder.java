/*
 * Keeps the views of one app grid cell together with the adapter that created it.
 */
package com.elnotra.ott;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 应用格子ViewHolder
 */
final class AppViewHolder {

	final AppGridAdapter adapter;
	ImageView imageView;
	TextView textView;
	TextView textSeparator;
	LinearLayout relativeLayoutItem;

	AppViewHolder(AppGridAdapter adapter, byte marker) {
		this.adapter = adapter;
	}
}
