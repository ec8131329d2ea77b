/*
 * Shows a video's episodes as a horizontal strip of numbered headers and highlights the one whose
 * number equals selectedNum. ItemClickListener and the tasks it starts read these fields directly.
 * They change selectedNum, send play requests to the OTT client and scroll listView.
 */
package com.elnotra.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.assistant.icontrol.R;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTvsItemBean;

import java.util.List;

import org.lucasr.twowayview.widget.TwoWayView;

public final class HorizontalAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Episodes in strip order; each getNum value must parse as an integer for binding and for
	 * clicks.
	 */
	List<TuziVideoTvsItemBean> tvItems;
	Context context;
	TuziVideoItemBean videoBean;
	/**
	 * The highlighted episode's number, not its list position.
	 */
	int selectedNum;
	TwoWayView listView;
	/**
	 * ItemClickListener consults it before a click takes effect.
	 */
	PlaybackController playback;

	public HorizontalAdapter(Context context, List<TuziVideoTvsItemBean> tvitems, TuziVideoItemBean videoBean,
			int slectednum, TwoWayView listview,PlaybackController playback) {
		this.tvItems = tvitems;
		this.context = context;
		this.videoBean = videoBean;
		selectedNum = slectednum;
		listView = listview;
		this.playback = playback;
	}

	
	
	@Override
	public int getItemCount() {
		return tvItems.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View itemView = inflater.inflate(R.layout.list_item_tuzivideo_tvs_header, parent,
				false);

		// Return a new holder instance
		RecyclerView.ViewHolder viewHolder = new TvHeaderViewHolder(itemView);
		return viewHolder;			
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TvHeaderViewHolder headViewHolder = (com.elnotra.view.TvHeaderViewHolder) holder;

		// getNum is a string, so it is set as text rather than read as a resource id.
		headViewHolder.title.setText(tvItems.get(position).getNum());
		
		// Integer.valueOf throws NumberFormatException for a non-numeric number. Example:
		// selectedNum 3 highlights the header whose number is "3", wherever it sits in the strip.
		if (selectedNum == Integer.valueOf(tvItems.get(position).getNum()))
		{
			headViewHolder.title.setTextColor(context.getResources().getColor(R.color.white));
			headViewHolder.title.setBackgroundResource(R.color.categorytxtchoose);
		}else
		{
			headViewHolder.title.setTextColor(context.getResources().getColor(R.color.black));
			headViewHolder.title.setBackgroundResource(R.color.white);
		}
		// A fresh listener per bind keeps the row's position current when holders are reused.
		headViewHolder.title.setOnClickListener(new ItemClickListener(this, position));
		
	}
	
	
	}
