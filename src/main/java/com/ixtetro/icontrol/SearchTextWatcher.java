/*
 * Text watcher on the search field that forwards every text change to the activity's
 * searchCallback, together with an emptiness flag; the before and after hooks do nothing.
 */
package com.ixtetro.icontrol;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

final class SearchTextWatcher implements TextWatcher {
    final TuziVideoSearchActivity activity;

    SearchTextWatcher(TuziVideoSearchActivity tuziVideoSearchActivity) {
        this.activity = tuziVideoSearchActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Log.e("EditText ", "onTextChanged");
        // With no callback registered, the change is only logged and dropped.
        if (this.activity.searchCallback != null) {
            Log.e("EditText ", "onTextChanged not null");
            // The full current text of the field is forwarded, not the changed slice given in the
            // arguments. isEmpty is true when that text equals the empty string, e.g. after the
            // last character is deleted.
            boolean isEmpty = this.activity.searchEditText.getText().toString() == null || this.activity.searchEditText.getText().toString().equals("");
            this.activity.searchCallback.onSearchTextChanged(this.activity.searchEditText.getText().toString(), isEmpty);
        }
    }
}
