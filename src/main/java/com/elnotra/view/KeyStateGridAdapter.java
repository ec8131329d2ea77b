/*
 * Colours one text cell per key type by its state in the PageInfo of a matching session. Each
 * getView asks the PageInfo for its confirmed marks, failed marks and next key. Calling
 * notifyDataSetChanged after the page changes is therefore enough to recolour the grid. Cells are
 * plain TextViews built in code and reused.
 */
package com.elnotra.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.KeyMark;
import com.ixtetro.icontrol.entity.PageInfo;
import com.ixtetro.icontrol.entity.remote.KeyType;

import java.util.List;

/**
 * One cell per key type of exact matching: green once a key of that type was confirmed, red when it
 * failed, blue for the key being tested now, grey for the rest. It reads the match state each time
 * it is drawn.
 */
public final class KeyStateGridAdapter extends BaseAdapter {

    private final List<KeyType> keyTypes;
    private final PageInfo pageInfo;

    public KeyStateGridAdapter(List<KeyType> keyTypes, PageInfo pageInfo) {
        this.keyTypes = keyTypes;
        this.pageInfo = pageInfo;
    }

    /**
     * A mark matches a key type by numeric value; a null list counts as containing nothing.
     */
    private static boolean contains(List<KeyMark> marks, KeyType keyType) {
        if (marks != null) {
            for (KeyMark mark : marks) {
                if (mark.getKey_type() == keyType.value()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int getCount() {
        return keyTypes.size();
    }

    @Override
    public final Object getItem(int position) {
        return keyTypes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
        KeyType keyType = keyTypes.get(position);
        view.setGravity(Gravity.CENTER);
        view.setText(KeyNameUtil.getKeyName(keyType));
        // The checks run in order, so a type in both the ok and wrong marks shows green, and a
        // failed next key shows red rather than blue.
        int color;
        if (contains(pageInfo.getOkMarks(), keyType)) {
            color = Color.rgb(60, 160, 60);
        } else if (contains(pageInfo.getWrongMarks(), keyType)) {
            color = Color.rgb(200, 50, 50);
        } else if (pageInfo.getNext_key() == keyType.value()) {
            color = Color.rgb(40, 110, 200);
        } else {
            color = Color.GRAY;
        }
        view.setTextColor(color);
        return view;
    }
}
