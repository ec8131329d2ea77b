/*
 * Builds in code a dialog body with a message above a single checkbox. The caller reads the choice
 * through isChecked, or sets the box's text through getOptionView.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog body: a message and one option to tick.
 */
public class MultiChoiceDialogView extends LinearLayout {

    private final CheckBox optionView;

    public MultiChoiceDialogView(Context context, String message) {
        super(context);
        setOrientation(VERTICAL);
        // Converts twelve density-independent pixels to device pixels and cuts the result to an
        // int; for example, density 2.0 gives 24.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setText(message);
        addView(messageView);
        optionView = new CheckBox(context);
        optionView.setTextColor(Color.DKGRAY);
        addView(optionView);
    }

    public final CheckBox getOptionView() {
        return optionView;
    }

    public final boolean isChecked() {
        return optionView.isChecked();
    }
}
