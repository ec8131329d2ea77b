/*
 * Builds a padded vertical layout holding a single-line EditText, filled with the machine's serial
 * number when the machine and its serial are non-null; getSerialnumber reads the text back.
 */
package com.elnotra.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.remote.RemoteMachine;

/**
 * Body of the dialog that asks for the serial number a downloaded remote needs, filled with the
 * machine's current one.
 */
public class CollectSerialnumberForTJCNView extends LinearLayout {

    private final EditText serialEdit;

    public CollectSerialnumberForTJCNView(Context context, RemoteMachine machine) {
        super(context);
        setOrientation(VERTICAL);
        // Converts 12 dp to pixels: at density 2.0 this gives 24 px, and at 1.5 it gives 18 px,
        // with the int cast dropping any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        serialEdit = new EditText(context);
        serialEdit.setSingleLine(true);
        serialEdit.setHint(R.string.collect_serial_number_hint);
        if (machine != null && machine.getSerialnumber() != null) {
            serialEdit.setText(machine.getSerialnumber());
        }
        addView(serialEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final String getSerialnumber() {
        // Trimmed of surrounding whitespace; a blank field gives an empty string, not null.
        return serialEdit.getText().toString().trim();
    }
}
