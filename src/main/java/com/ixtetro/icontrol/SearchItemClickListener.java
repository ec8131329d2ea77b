/*
 * Forwards a tapped suggestion row to the fragment's keyword listener. The row item is cast to
 * String, so the suggestion list must hold strings.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final TuziVideoSearchFragment2 fragment;

    SearchItemClickListener(TuziVideoSearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.searchListener.onKeywordSelected((String) fragment.suggestList.getItemAtPosition(position));
    }
}
