package com.elnotra.entity;

import android.view.View;
import android.widget.ImageButton;

/**
 * The button in a DialogBuilder dialog's title bar: hands the tap to the builder's title button
 * listener.
 */
final class DialogTitleButtonClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final ImageButton button;

    DialogTitleButtonClickListener(DialogBuilder builder, ImageButton button) {
        this.builder = builder;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        builder.titleButtonListener.onClick(button);
    }
}
