/*
 * Cancelable dialog in the MaterialDialogSheet style whose window spans the full width, wraps its
 * content's height and sits at the bottom of the screen.
 */
package com.elnotra.entity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.assistant.icontrol.R;

public final class SheetDialog extends Dialog {
    public SheetDialog(Context context) {
        super(context, R.style.MaterialDialogSheet);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
