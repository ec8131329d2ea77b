/*
 * Focus listener for the search field that hides the soft keyboard on every focus change. When the
 * field gains focus, it also swaps a new TuziVideoSearchFragment2 into the fragment_search
 * container.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.assistant.icontrol.R;

final class SearchFocusListener implements View.OnFocusChangeListener {

    final TuziVideoSearchActivity activity;

    SearchFocusListener(TuziVideoSearchActivity tuziVideoSearchActivity) {
        this.activity = tuziVideoSearchActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.searchEditText.getWindowToken(), 0);
        // Losing focus only hides the keyboard. Each gain of focus builds a fresh fragment
        // instance and replaces whatever the container held.
        if (z) {
            TuziVideoSearchFragment2 tuziVideoSearchFragment = new TuziVideoSearchFragment2();
            this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_search, tuziVideoSearchFragment).commit();
        }
    }
}
