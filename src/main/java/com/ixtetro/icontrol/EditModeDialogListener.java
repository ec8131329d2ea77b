/*
 * Dialog button listener that toggles the favorite channel adapter's edit mode. It sets the button
 * text to match the next action: "done" while editing and "edit" otherwise.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.assistant.icontrol.R;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.FavoriteChannelAdapter;

final class EditModeDialogListener implements DialogInterface.OnClickListener {
    final BaseRemoteActivity activity;
    final FavoriteChannelAdapter adapter;
    final DialogBuilder menuItem;

    EditModeDialogListener(BaseRemoteActivity activity2, FavoriteChannelAdapter keyGridAdapter, DialogBuilder builder) {
        this.activity = activity2;
        this.adapter = keyGridAdapter;
        this.menuItem = builder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // If editing, the tap leaves edit mode. Otherwise it enters edit mode, and the return
        // keeps the two branches apart.
        if (this.adapter.isEditMode()) {
            this.adapter.setEditMode(false);
            this.menuItem.setPositiveButtonText(R.string.public_edit);
            return;
        }
        this.adapter.setEditMode(true);
        this.menuItem.setPositiveButtonText(R.string.done);
    }
}
