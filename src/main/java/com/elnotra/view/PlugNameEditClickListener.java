/*
 * Switches one plug row into name-editing mode. The edit field and its confirm button replace the
 * name text and the power toggle, focus moves to the field, and the soft keyboard opens.
 * PlugNameSaveClickListener performs the reverse swap.
 */
package com.elnotra.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class PlugNameEditClickListener implements View.OnClickListener {
    final PlugViewHolder holder;
    final WifiPlugAdapter owner;

    PlugNameEditClickListener(WifiPlugAdapter wifiPlugAdapter, PlugViewHolder plugViewHolder) {
        this.owner = wifiPlugAdapter;
        this.holder = plugViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.editName.setVisibility(View.VISIBLE);
        this.holder.txtName.setVisibility(View.GONE);
        this.holder.btnEditNameOk.setVisibility(View.VISIBLE);
        this.holder.togglePower.setVisibility(View.GONE);
        this.holder.editName.requestFocus();
        this.holder.editName.setCursorVisible(true);
        // A selection at the text length puts the cursor after the last character.
        int length = this.holder.editName.getText().length();
        this.holder.editName.setSelection(length);
        ((InputMethodManager) this.owner.context.getSystemService("input_method")).showSoftInput(this.holder.editName, 0);
    }
}
