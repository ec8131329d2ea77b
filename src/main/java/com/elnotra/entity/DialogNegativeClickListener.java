package com.elnotra.entity;

import android.content.DialogInterface;
import android.view.View;

/**
 * The negative button of a DialogBuilder dialog with a listener: hands the tap to it. The listener
 * dismisses the dialog when it is done.
 */
final class DialogNegativeClickListener implements View.OnClickListener {
    final DialogBuilder builder;

    DialogNegativeClickListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(builder.dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
