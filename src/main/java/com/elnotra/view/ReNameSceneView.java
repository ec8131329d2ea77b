/*
 * Builds the rename dialog's body in code as a vertical, centred stack of picture, current-name
 * label and one-line edit field. The dialog's owner fills and reads these views through the three
 * getters.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Body of the rename-scene dialog: the scene's picture and current name, and the field for the new
 * name.
 */
public class ReNameSceneView extends LinearLayout {

    private final ImageView imageView;
    private final TextView nameView;
    private final EditText nameEdit;

    public ReNameSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The 12 is in density-independent pixels: on a screen density of 2.0 the padding becomes
        // 24 pixels, cut down to a whole pixel by the cast.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        nameView = new TextView(context);
        addView(nameView);
        nameEdit = new EditText(context);
        // Single-line mode keeps the new name on one line.
        nameEdit.setSingleLine(true);
        addView(nameEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final TextView getNameView() {
        return nameView;
    }

    public final EditText getNameEdit() {
        return nameEdit;
    }
}
