/*
 * Switches a connected row between showing its name and editing it. The first tap shows the edit
 * field and a save icon. The next tap checks the entered name and asks the standard device to
 * rename, and RenameResultCallback2 handles the answer.
 */
package com.elnotra.standardremote;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.dev.IxtetroBlueStd;

final class RenameClickListener2 implements View.OnClickListener {
    final ProbeListAdapter adapter;
    final EditText nameEdit;
    final TextView nameText;
    final ImageView editImage;
    final String name;

    RenameClickListener2(ProbeListAdapter adapter, EditText nameEdit, TextView nameText, ImageView editImage, String name) {
        this.adapter = adapter;
        this.nameEdit = nameEdit;
        this.nameText = nameText;
        this.editImage = editImage;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        // The edit field's visibility serves as the mode: GONE means display mode, so this tap
        // only enters editing.
        if (nameEdit.getVisibility() == View.GONE) {
            nameText.setVisibility(View.GONE);
            nameEdit.setVisibility(View.VISIBLE);
            editImage.setImageResource(R.drawable.standard_save);
            return;
        }
        String newName = nameEdit.getText().toString().trim();
        // The name is trimmed, so a name of only spaces counts as empty; the prompt is shown and
        // editing stays open.
        if (newName == null || newName.length() == 0) {
            Toast.makeText(adapter.context, R.string.standard_enter_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // A checkName result of 2 is treated as too long, and the field stays open.
        if (IxtetroBlueStd.checkName(newName) == 2) {
            Toast.makeText(adapter.context, R.string.standard_enter_name_long, Toast.LENGTH_SHORT).show();
            return;
        }
        // A false return means the request was not started, and the failure toast goes through the
        // main-looper handler.
        if (!IxtetroBlueStd.getInstance(adapter.context).rename(newName, new RenameResultCallback2(this, newName))) {
            adapter.showToastOnUi(R.string.standard_rename_fail);
        }
    }
}
