/*
 * Holds one episode header row for HorizontalAdapter and caches its title text view, which is
 * looked up once when the holder is created.
 */
package com.elnotra.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.assistant.icontrol.R;

public final class TvHeaderViewHolder extends RecyclerView.ViewHolder {

	
	public TextView title;

	public TvHeaderViewHolder(View itemView) {
		super(itemView);
		title = (TextView) itemView.findViewById(R.id.title);
		
	}

}
