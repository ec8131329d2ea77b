/*
 * Adapts a list of CityProviders for a spinner: it overrides labelOf so each city shows its name,
 * and getCity hands back getItem's result typed as a CityProviders.
 */
package com.elnotra.view;

import android.content.Context;

import com.ixtetro.icontrol.tv.entity.CityProviders;

import java.util.List;

/**
 * Cities of the selected province, each with its TV providers.
 */
public final class CityAdapter extends SpinnerListAdapter<CityProviders> {

    public CityAdapter(Context context, List<CityProviders> items) {
        super(context, items);
    }

    @Override
    final String labelOf(CityProviders item) {
        return item.getName();
    }

    public final CityProviders getCity(int position) {
        return getItem(position);
    }
}
