package com.elnotra.view;

import android.content.Context;

import com.ixtetro.icontrol.tv.entity.CityProviderRemote;

import java.util.List;

/**
 * Set-top box remotes the selected provider uses.
 */
public final class RemoteSpinnerAdapter extends SpinnerListAdapter<CityProviderRemote> {

    public RemoteSpinnerAdapter(Context context, List<CityProviderRemote> items) {
        super(context, items);
    }

    @Override
    final String labelOf(CityProviderRemote item) {
        return item.getRemote_name();
    }

    public final CityProviderRemote getRemote(int position) {
        return getItem(position);
    }

    /** Empties the list, for a provider without remotes. */
    public final void clear() {
        items.clear();
        prepare();
    }
}
