/*
 * Toggles the favorite-channel adapter between edit and normal mode from the favorites dialog's
 * positive button, relabelling that button through the same builder.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.assistant.icontrol.R;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.FavoriteChannelAdapter;

final class FavoriteEditClickListener implements DialogInterface.OnClickListener {
    final NormalIrRemoteFragment fragment;
    final FavoriteChannelAdapter adapter;
    final DialogBuilder dialogBuilder;

    FavoriteEditClickListener(NormalIrRemoteFragment fragment, FavoriteChannelAdapter adapter, DialogBuilder dialogBuilder) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The label names the next action: entering edit mode shows the done label, and leaving it
        // restores the edit label.
        if (adapter.isEditMode()) {
            adapter.setEditMode(false);
            dialogBuilder.setPositiveButtonText(R.string.public_edit);
        } else {
            adapter.setEditMode(true);
            dialogBuilder.setPositiveButtonText(R.string.done);
        }
    }
}
