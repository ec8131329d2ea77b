/*
 * Feeds a grid one ForenoticeCellHolder cell per programme in a list owned by the caller. The list
 * is read on every call, so the caller changes it and then notifies the adapter. Cells are reused
 * through the holder kept in each view's tag.
 */
package com.elnotra.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnotra.tv.model.ForenoticeType;
import com.ixtetro.icontrol.tv.entity.TvForenotice;

import java.util.List;

/**
 * All programmes of one forenotice type (e.g. films now on), as a grid of pictures. It shows the
 * list its activity fills.
 */
public final class ForenoticeGridAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<TvForenotice> forenotices;

    public ForenoticeGridAdapter(Activity activity, List<TvForenotice> forenotices, ForenoticeType type) {
        this.activity = activity;
        this.forenotices = forenotices;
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
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its holder as its tag, so only new cells are built.
        ForenoticeCellHolder holder = convertView != null ? (ForenoticeCellHolder) convertView.getTag()
                : new ForenoticeCellHolder(activity);
        // Passing null for the channel leaves only the time range in the time line.
        holder.bind(forenotices.get(position), null);
        return holder.view;
    }
}
