/*
 * Toggles the custom key adapter between editing and normal mode. It first sets the dialog's title
 * icon, choosing between the white and black icon sets by the current remote's style. The icon
 * shows the action of the next tap: a pen while not editing and OK while editing.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.CustomKeyAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

final class EditToggleClickListener extends BaseClickListener {
    final BaseRemoteActivity activity;
    final CustomKeyAdapter toggleView;
    final DialogBuilder button;

    EditToggleClickListener(BaseRemoteActivity activity2, CustomKeyAdapter keyAdapter, DialogBuilder builder) {
        this.activity = activity2;
        this.toggleView = keyAdapter;
        this.button = builder;
    }

    @Override
    public final void onViewClick(View view) {
        if (this.toggleView.isEditing()) {
            // Only the white style uses the plain selectors; every other style value gets the
            // black variants.
            if (((Remote) this.activity.currentRemote).getStyle() == RemoteStyle.white.getValue()) {
                this.button.setTitleIcon(R.drawable.selector_pen);
            } else {
                this.button.setTitleIcon(R.drawable.selector_pen_black);
            }
            // The icon is set before endEdit, so it already reads "pen" once editing stops.
            this.toggleView.endEdit();
            return;
        }
        if (((Remote) this.activity.currentRemote).getStyle() == RemoteStyle.white.getValue()) {
            this.button.setTitleIcon(R.drawable.selector_ok);
        } else {
            this.button.setTitleIcon(R.drawable.selector_ok_black);
        }
        this.toggleView.startEdit();
    }
}
