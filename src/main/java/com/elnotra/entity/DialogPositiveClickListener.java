package com.elnotra.entity;

import android.content.DialogInterface;
import android.view.View;

/**
 * The positive button of a DialogBuilder dialog with a listener: hands the tap to it. The listener
 * dismisses the dialog when it is done.
 */
final class DialogPositiveClickListener implements View.OnClickListener {
    final DialogBuilder builder;

    DialogPositiveClickListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(builder.dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
