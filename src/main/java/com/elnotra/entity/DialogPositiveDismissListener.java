package com.elnotra.entity;

import android.view.View;

/**
 * The positive button of a DialogBuilder dialog without a listener: closes the dialog.
 */
final class DialogPositiveDismissListener implements View.OnClickListener {
    final DialogBuilder builder;

    DialogPositiveDismissListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dismiss();
    }
}
