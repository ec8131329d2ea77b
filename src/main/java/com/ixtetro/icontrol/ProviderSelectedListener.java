/*
 * Handles a selection in the city spinner by rebuilding the provider spinner for that city. If the
 * pending config holds a provider with provider_id -1 that is missing from the city's list, that
 * provider is inserted first. When an edited config has a provider id other than 0, its provider
 * is preselected. Finally the provider spinner is shown, the custom-provider layout is hidden, and
 * a new ProviderItemSelectedListener is bound to the new adapter and city.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.CityAdapter;
import com.elnotra.view.ProviderAdapter;
import com.ixtetro.icontrol.tv.entity.CityProviders;
import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;

import java.util.List;

final class ProviderSelectedListener implements AdapterView.OnItemSelectedListener {
    final RoomConfigEditActivity activity;

    ProviderSelectedListener(RoomConfigEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the CityAdapter currently set on citySpinner, not parent's adapter.
        CityProviders cityProviders = ((CityAdapter) activity.citySpinner.getAdapter())
                .getCity(position);
        if (activity.pendingConfig != null && activity.pendingConfig.getProvider() != null) {
            if (activity.pendingConfig.getProvider_id() == -1) {
                // A null or empty list gets nothing added, since the insert index would be size -
                // 1.
                if (cityProviders.getProviders() != null && cityProviders.getProviders().size() > 0
                        && !cityProviders.getProviders().contains(activity.pendingConfig.getProvider())) {
                    // The insert goes just before the last entry, so [A, B, C] becomes [A, B, P,
                    // C]; it changes the city's own list, and the contains check keeps P from
                    // being added twice to that list.
                    cityProviders.getProviders().add(cityProviders.getProviders().size() - 1, activity.pendingConfig.getProvider());
                }
            }
            
        }
        ProviderAdapter providerAdapter = new ProviderAdapter(activity.getApplicationContext(), cityProviders.getProviders());
        providerAdapter.prepare();
        activity.providerSpinner.setAdapter(providerAdapter);

        // With no edited config, or a provider id of 0, nothing is preselected and the spinner
        // keeps its first item.
        if (activity.editingConfig == null || activity.editingConfig.getProvider_id() == 0) {

        } else {// 配置频道与原始配置符合
            List<ChannelNumSettings> cns = cityProviders.getProviders();
            if (cns != null) {
                // Every match calls setSelection, so when ids repeat the last matching index wins.
                for (int i = 0; i < cns.size(); i++) {
                    if (activity.editingConfig.getProvider_id() == cns.get(i)
                            .getId()) {
                        activity.providerSpinner.setSelection(i);
                    }
                }
            }
        }

        activity.providerSpinner.setVisibility(View.VISIBLE);
        activity.customProviderLayout.setVisibility(View.GONE);
        ProviderAdapter adapter = providerAdapter;

        // A fresh ProviderItemSelectedListener is installed on each city change, bound to this
        // city's adapter and provider list.
        activity.providerSpinner.setOnItemSelectedListener(new ProviderItemSelectedListener(this, adapter, cityProviders));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
