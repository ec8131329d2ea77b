/*
 * Changes the search box frame's background to the focused or unfocused border drawable whenever
 * the search field gains or loses focus.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;

final class SearchFocusListener3 implements View.OnFocusChangeListener {
    final RemotesLibActivity activity;

    SearchFocusListener3(RemotesLibActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            activity.searchBgLayout.setBackgroundResource(R.drawable.search_border_on);
        else
            activity.searchBgLayout.setBackgroundResource(R.drawable.search_border_off);
    }

}
