/*
 * Builds its children in code: a horizontal RadioGroup with two buttons, the good one checked at
 * the start, then a full-width comment field. isGood and getComment read the choice and the text
 * back on demand.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.assistant.icontrol.R;

/**
 * Body of the rate-a-remote dialog: good (flower) or bad (egg), and an optional comment.
 */
public class CommentControllerDialogView extends LinearLayout {

    private final RadioButton goodButton;
    private final EditText commentEdit;

    /**
     * Takes an AttributeSet so it can be inflated from XML, but every child view is still created
     * here.
     */
    public CommentControllerDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        RadioGroup choice = new RadioGroup(context);
        choice.setOrientation(RadioGroup.HORIZONTAL);
        goodButton = new RadioButton(context);
        // Fixed resource ids let RadioGroup.check address the buttons by id.
        goodButton.setId(R.id.txtView_comment_controller_flower);
        goodButton.setText(R.string.comment_controller_flower);
        RadioButton badButton = new RadioButton(context);
        badButton.setId(R.id.txtView_comment_controller_egg);
        badButton.setText(R.string.comment_controller_egg);
        choice.addView(goodButton);
        choice.addView(badButton);
        // The group allows only one checked button, so isGood is true until the user picks bad,
        // and false means bad.
        choice.check(goodButton.getId());
        addView(choice);
        commentEdit = new EditText(context);
        commentEdit.setHint(R.string.comment_controller_hint);
        addView(commentEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final boolean isGood() {
        return goodButton.isChecked();
    }

    public final String getComment() {
        // Trimmed text; an empty comment gives an empty string, not null.
        return commentEdit.getText().toString().trim();
    }
}
