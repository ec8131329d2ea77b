/*
 * Lists provinces in a spinner, labelled by name through SpinnerListAdapter; getProvince returns
 * the typed province behind a spinner position.
 */
package com.elnotra.view;

import android.content.Context;

import com.ixtetro.icontrol.tv.entity.Province;

import java.util.List;

/**
 * Provinces of the room settings.
 */
public final class ProvinceAdapter extends SpinnerListAdapter<Province> {

    public ProvinceAdapter(Context context, List<Province> items) {
        super(context, items);
    }

    @Override
    final String labelOf(Province item) {
        return item.getName();
    }

    public final Province getProvince(int position) {
        return getItem(position);
    }
}
