/*
 * Caches a key row's icon, label and check box so ChoseKeyFunctionAdapter can rebind a recycled
 * row without looking its children up again.
 */
package com.elnotra.view;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ChoseKeyViewHolder {
	final ChoseKeyFunctionAdapter adapter;

	public ChoseKeyViewHolder(ChoseKeyFunctionAdapter choseKeyFunctionAdapter) {
		adapter = choseKeyFunctionAdapter;
	}

	public ImageView imageView;
	public TextView textView;
	public CheckBox checkBox;
}
