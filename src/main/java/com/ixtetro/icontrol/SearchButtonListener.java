/*
 * Search button handler that passes the current text of the activity's search field to
 * onKeywordSelected.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;

final class SearchButtonListener extends BaseClickListener {
    final TuziVideoSearchActivity activity;

    SearchButtonListener(TuziVideoSearchActivity tuziVideoSearchActivity) {
        this.activity = tuziVideoSearchActivity;
    }

    @Override
    public final void onViewClick(View view) {
        // The text is read at click time, so an empty field is passed on as an empty string.
        this.activity.onKeywordSelected(this.activity.searchEditText.getText().toString());
    }
}
