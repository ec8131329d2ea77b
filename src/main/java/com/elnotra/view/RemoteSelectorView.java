/*
 * Adapter drawing each remote as a single-choice row in which only the row at selectedPosition is
 * checked; getRemote returns the remote at that position. setSelectedPosition redraws the list, so
 * the check moves as soon as a row is chosen.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.List;

/**
 * Single-choice list of remotes (to give the box's power key to one of them); the first starts
 * chosen.
 */
public final class RemoteSelectorView extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<Remote> remotes;
    /**
     * Defaults to 0; setSelectedPosition accepts any value, and one outside the list leaves every
     * row unchecked and makes getRemote return null.
     */
    private int selectedPosition;

    public RemoteSelectorView(Context context, List<Remote> remotes) {
        this.inflater = LayoutInflater.from(context);
        this.remotes = remotes;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /** The chosen remote, or null for an empty list. */
    public final Remote getRemote() {
        return selectedPosition >= 0 && selectedPosition < remotes.size() ? remotes.get(selectedPosition) : null;
    }

    @Override
    public final int getCount() {
        return remotes.size();
    }

    @Override
    public final Object getItem(int position) {
        return remotes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_single_choice is a CheckedTextView, which the cast relies on; a
        // recycled row has both its text and its check state reset, so no earlier check remains.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(KeyNameUtil.getRemoteName(remotes.get(position)));
        view.setChecked(position == selectedPosition);
        return view;
    }
}
