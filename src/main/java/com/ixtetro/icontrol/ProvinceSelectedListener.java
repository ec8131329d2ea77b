/*
 * Handles a province choice by loading that province's cities from DataManager into a fresh
 * CityAdapter on the city spinner, then deciding which city to preselect. For an edited config
 * with a city id other than 0, that city is selected. Otherwise, when the account has a location,
 * the city found for it is selected. City ids are the only thing compared.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.data.DataManager;
import com.elnotra.view.CityAdapter;
import com.elnotra.view.ProvinceAdapter;
import com.ixtetro.icontrol.account.AccountManager;
import com.ixtetro.icontrol.tv.entity.CityProviders;
import com.ixtetro.icontrol.tv.entity.Province;

import java.util.List;

final class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final RoomConfigEditActivity activity;
    final ProvinceAdapter provinceAdapter;
    
    
    ProvinceSelectedListener(RoomConfigEditActivity activity, ProvinceAdapter adapter) {
        this.activity = activity;
        this.provinceAdapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position is resolved through the ProvinceAdapter given at construction rather than
        // through parent.
        Province province = provinceAdapter.getProvince(position);

        // cprs may be null: the adapter then receives null, and both preselection loops are
        // skipped.
        List<CityProviders> cprs = DataManager.getInstance().getCities(province.getProvince_id());
        CityAdapter citysAdapter = new CityAdapter(activity.getApplicationContext(), cprs);
        citysAdapter.prepare();
        activity.citySpinner.setAdapter(citysAdapter);
        // A city id of 0 counts as no edited config, so the location lookup is used instead.
        if (activity.editingConfig == null || activity.editingConfig.getCity_id() == 0) {
            if (AccountManager.getInstance(activity.getApplicationContext()).getLocation() != null) {
                // locateCity is looked up once and kept, so later province changes reuse it.
                if (activity.locateCity == null) {
                    activity.locateCity = DataManager.getInstance().getCityProviders(AccountManager.getInstance(activity.getApplicationContext()).getLocation());
                }
                // For example, a locateCity id of 5 against city ids [3, 5, 9] selects index 1;
                // every match calls setSelection, so if ids repeat the last one wins.
                if (activity.locateCity != null && cprs != null) {
                    for (int i = 0; i < cprs.size(); i++) {
                        if (activity.locateCity.getCity_id() == cprs.get(i).getCity_id()) {
                            activity.citySpinner.setSelection(i);
                        }
                    }
                }
            }
        } else {// 有正在编辑的配置
            if (cprs != null) {
                for (int i = 0; i < cprs.size(); i++) {
                    if (activity.editingConfig.getCity_id() == cprs.get(i).getCity_id()) {
                        activity.citySpinner.setSelection(i);
                    }
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
