/*
 * Click listener on the search field that only writes an error-level log line; it neither reads
 * nor changes the activity.
 */
package com.ixtetro.icontrol;

import android.util.Log;
import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    final TuziVideoSearchActivity activity;

    SearchClickListener(TuziVideoSearchActivity tuziVideoSearchActivity) {
        this.activity = tuziVideoSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        Log.e("EditText ", "setOnClickListener");
    }
}
