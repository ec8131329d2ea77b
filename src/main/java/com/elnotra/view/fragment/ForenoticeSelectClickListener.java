/*
 * Relays a tap in the forenotice grid to the fragment's tvShowListener, passing the item that sits
 * at the tapped position.
 */
package com.elnotra.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixtetro.icontrol.tv.entity.TvForenotice;

/**
 * A tapped forenotice of the grid becomes the one the host shows.
 */
final class ForenoticeSelectClickListener implements AdapterView.OnItemClickListener {
    final ForenoticeFragment fragment;

    ForenoticeSelectClickListener(ForenoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid adapter's items must be TvForenotice objects, or this cast throws
        // ClassCastException.
        fragment.tvShowListener.onSelectedForenoticeChanged((TvForenotice) parent.getItemAtPosition(position));
    }
}
