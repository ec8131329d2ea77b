/*
 * Base adapter for spinners over a list of entities. A subclass supplies each entity's label, and
 * prepare() caches those labels in a list parallel to the items. Both the closed spinner and its
 * dropdown draw the cached label in the platform's spinner rows. A null list is replaced by an
 * empty one, so the spinner then shows nothing.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner over a list of entities, each shown by its name. prepare() reads the names; a null list
 * shows nothing.
 */
abstract class SpinnerListAdapter<T> extends BaseAdapter {

    final LayoutInflater inflater;
    final List<T> items;
    /**
     * Holds one label per item, in the same order, and changes only in prepare(); after the items
     * change, prepare() must run again or rows show stale or empty labels.
     */
    private final List<String> labels = new ArrayList<String>();

    SpinnerListAdapter(Context context, List<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items != null ? items : new ArrayList<T>();
        // Runs inside this constructor, so a subclass's labelOf is called before that subclass's
        // own constructor body has set its fields.
        prepare();
    }

    abstract String labelOf(T item);

    public final void prepare() {
        labels.clear();
        for (T item : items) {
            String label = item != null ? labelOf(item) : null;
            // Null items and null labels become empty strings, which keeps labels exactly as long
            // as items.
            labels.add(label != null ? label : "");
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final T getItem(int position) {
        // Out-of-range positions, such as -1 for no selection, return null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View bind(int layout, int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(layout, parent, false));
        // Covers items added since the last prepare(), which have no cached label yet.
        view.setText(position < labels.size() ? labels.get(position) : "");
        return view;
    }
}
