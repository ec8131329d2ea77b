/*
 * Builds the skin dialog in code as two full-width rows, black then white, through one helper that
 * gives each row and its check box a resource id, so the dialog's owner can find them with
 * findViewById.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;

/**
 * Body of the skin dialog: a black and a white row, each with its check box. The rows and boxes
 * carry the ids the dialog's owner looks them up by.
 */
public class SelectControllerSkinView extends LinearLayout {

    public SelectControllerSkinView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addRow(context, R.id.layout_black_skin, R.id.radioButton_select_ctr_skin_black, R.string.select_ctr_skin_black, Color.BLACK);
        addRow(context, R.id.layout_white_skin, R.id.radioButton_select_ctr_skin_white, R.string.select_ctr_skin_white, Color.WHITE);
    }

    private void addRow(Context context, int rowId, int checkId, int textRes, int swatch) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        RelativeLayout row = new RelativeLayout(context);
        row.setId(rowId);
        row.setPadding(padding, padding, padding, padding);
        TextView label = new TextView(context);
        label.setText(textRes);
        // The label's background is the skin colour and its text the opposite one, so black gets
        // white text and any other swatch gets black text.
        label.setTextColor(swatch == Color.BLACK ? Color.WHITE : Color.BLACK);
        label.setBackgroundColor(swatch);
        label.setPadding(padding, padding / 2, padding, padding / 2);
        row.addView(label);
        CheckBox check = new CheckBox(context);
        check.setId(checkId);
        // The box is not clickable, so taps on it reach the row; its checked state is left for the
        // owner to set.
        check.setClickable(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Aligning to the row's right edge and vertical centre puts the box opposite the label.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(check, params);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
