package com.elnotra.entity;

import android.view.View;

/**
 * The negative button of a DialogBuilder dialog without a listener: cancels the dialog, as the
 * back key does, so that a cancel listener set on it runs.
 */
final class DialogNegativeDismissListener implements View.OnClickListener {
    final DialogBuilder builder;

    DialogNegativeDismissListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dialog.cancel();
    }
}
