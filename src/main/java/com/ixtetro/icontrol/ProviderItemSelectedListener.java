/*
 * Reacts to the provider spinner: the chosen row is looked up in the adapter, and then either the
 * custom provider input is shown, or it is hidden and the city's remotes for that provider are
 * requested.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.ProviderAdapter;
import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;
import com.ixtetro.icontrol.tv.entity.CityProviders;

/**
 * On a provider change: the custom entry (id -1) shows the custom provider input, any other
 * provider loads the remotes that fit it.
 */
final class ProviderItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ProviderSelectedListener outer;
    final ProviderAdapter adapter;
    final CityProviders cityProviders;

    ProviderItemSelectedListener(ProviderSelectedListener outer, ProviderAdapter adapter, CityProviders cityProviders) {
        this.outer = outer;
        this.adapter = adapter;
        this.cityProviders = cityProviders;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ChannelNumSettings provider = adapter.getProvider(position);
        // A null provider leaves both the layout and the loaded remotes as they are.
        if (provider == null) {
            return;
        }
        if (provider.getId() == -1) {
            outer.activity.customProviderLayout.setVisibility(View.VISIBLE);
        } else {
            outer.activity.customProviderLayout.setVisibility(View.GONE);
            // The city id comes from the CityProviders fixed at construction, not from the
            // selected row.
            outer.activity.loadCityProviderRemotes(cityProviders.getCity_id(), provider.getId());
        }
    }

    /**
     * Clearing the selection changes nothing.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
