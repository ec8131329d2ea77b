/*
 * Adapts a list of TvForenotice to a grid, looking up each entry's channel by channel_id in a
 * shared map so the cell can show the channel's name. The activity and the grid are held through
 * SoftReferences and checked before each use. getView takes a recycled view's tag as its
 * ForenoticeCellHolder, or builds a new holder, then binds the entry and its channel name.
 */
package com.elnotra.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Programmes in a grid, each with its channel's name; setForenotices shows a new list and goes
 * back to the top.
 */
public final class ForenoticeAdapter extends BaseAdapter {

    /**
     * Soft references let the activity and the grid be reclaimed; each use checks for null.
     */
    private final SoftReference<Activity> activity;
    private final SoftReference<GridView> gridView;
    private List<TvForenotice> forenotices;
    private final Map<Integer, TvChannel> channels;

    public ForenoticeAdapter(SoftReference<Activity> activity, SoftReference<GridView> gridView,
            List<TvForenotice> forenotices, Map<Integer, TvChannel> channels) {
        this.activity = activity;
        this.gridView = gridView;
        // A null list becomes an empty one, so getCount and getView never meet null.
        this.forenotices = forenotices != null ? forenotices : new ArrayList<TvForenotice>();
        this.channels = channels;
    }

    public final void setForenotices(List<TvForenotice> forenotices) {
        this.forenotices = forenotices != null ? forenotices : new ArrayList<TvForenotice>();
        notifyDataSetChanged();
        GridView grid = gridView.get();
        if (grid != null) {
            // Scrolls back to the first cell; this is skipped when the grid has already been
            // reclaimed.
            grid.setSelection(0);
        }
    }

    @Override
    public final int getCount() {
        return forenotices.size();
    }

    @Override
    public final Object getItem(int position) {
        return forenotices.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // New holders use the activity while it is still alive, and otherwise the parent's
        // context.
        ForenoticeCellHolder holder = convertView != null ? (ForenoticeCellHolder) convertView.getTag()
                : new ForenoticeCellHolder(activity.get() != null ? activity.get() : parent.getContext());
        TvForenotice forenotice = forenotices.get(position);
        // A null map, or an id missing from it, passes a null name to bind.
        TvChannel channel = channels != null ? channels.get(forenotice.getChannel_id()) : null;
        holder.bind(forenotice, channel != null ? channel.getName() : null);
        return holder.view;
    }
}
