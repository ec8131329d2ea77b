package com.elnotra.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Switches a row into name-edit mode. PlugNameSaveClickListener swaps the same four views back.
 */
final class PlugNameEditClickListener implements View.OnClickListener {
    final PlugViewHolder holder;
    final WifiPlugAdapter owner;

    PlugNameEditClickListener(WifiPlugAdapter wifiPlugAdapter, PlugViewHolder plugViewHolder) {
        this.owner = wifiPlugAdapter;
        this.holder = plugViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.nameEdit.setVisibility(View.VISIBLE);
        this.holder.nameText.setVisibility(View.GONE);
        this.holder.okButton.setVisibility(View.VISIBLE);
        this.holder.editToggle.setVisibility(View.GONE);
        this.holder.nameEdit.requestFocus();
        this.holder.nameEdit.setCursorVisible(true);
        // Puts the cursor after the existing name so typing appends to it.
        int length = this.holder.nameEdit.getText().length();
        this.holder.nameEdit.setSelection(length);
        ((InputMethodManager) this.owner.context.getSystemService("input_method")).showSoftInput(this.holder.nameEdit, 0);
    }
}
