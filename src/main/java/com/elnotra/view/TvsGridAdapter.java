/*
 * Backs a grid of episode numbers for one video. Each cell shows an episode's number, and the cell
 * whose number equals selectedNum is highlighted. A tap is handled by TvsItemClickListener, which
 * reads and updates this adapter's package-private fields. The adapter keeps its own shallow copy
 * of the episode list, filled in the constructor and in updateData. Later changes to the caller's
 * list do not show until updateData is called.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTvsItemBean;

import java.util.ArrayList;
import java.util.List;

public final class TvsGridAdapter extends BaseAdapter {
	List<TuziVideoTvsItemBean> tvsList = new ArrayList<TuziVideoTvsItemBean>();
	
	private LayoutInflater inflater;

	/**
	 * This holds the episode number string of the highlighted cell, and TvsItemClickListener sets
	 * it on a tap. getView compares it with equals, so it must not be null.
	 */
	String selectedNum;
	
	Context context;
	
	private Activity activity;
	
	TuziVideoItemBean videoBean;

	public TvsGridAdapter(TuziVideoItemBean videoBean, Context context, List<TuziVideoTvsItemBean> tvsList, String selectedNum) {
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity) context;
		this.tvsList.clear();
		this.tvsList.addAll(tvsList);
		this.selectedNum = selectedNum;
		this.videoBean = videoBean;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * tvs is copied, so the caller may reuse its own list; the new selection shows on the redraw.
	 */
	public final void updateData(List<TuziVideoTvsItemBean> tvs, String selectedNum) {
		this.tvsList.clear();
		this.tvsList.addAll(tvs);
		this.selectedNum = selectedNum;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return tvsList.size();
	}

	@Override
	public final Object getItem(int position) {
		return tvsList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TvsViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new TvsViewHolder(this);
	
			convertView = inflater.inflate(R.layout.grid_item_tuzivideo_tvs, null);
			viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.rlayout_img);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.txt_tvs_tvid);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TvsViewHolder) convertView.getTag();
		}

		viewHolder.nameView.setText(tvsList.get(position).getNum());
// Cells are matched by number text: selectedNum "3" highlights the cell whose getNum is "3" with
// white text on the chosen background, and all other cells get black on white. Both branches set
// both colors, because a recycled cell may still carry the other style.
if (selectedNum.equals(tvsList.get(position).getNum())) {
	viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.white));
	viewHolder.nameView.setBackgroundResource(R.color.categorytxtchoose);
} else {
	viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.black));
	viewHolder.nameView.setBackgroundResource(R.color.white);
}

// A new listener on every bind ties the tap to the current position.
viewHolder.layout.setOnClickListener(new TvsItemClickListener(this, position));
		return convertView;
	}

}
