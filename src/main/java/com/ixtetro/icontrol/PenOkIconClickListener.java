/*
 * Toggles the edit mode of a custom key adapter and swaps the dialog's title icon to match: the ok
 * icon while editing, the pen icon otherwise. Each icon has a white and a black variant, chosen by
 * comparing the remote's style with RemoteStyle.white.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.assistant.icontrol.R;
import com.elnotra.BaseClickListener;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.CustomKeyAdapter;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

final class PenOkIconClickListener extends BaseClickListener {
    final NormalIrRemoteFragment fragment;
    final CustomKeyAdapter popup;
    final DialogBuilder iconView;

    PenOkIconClickListener(NormalIrRemoteFragment fragment, CustomKeyAdapter popup, DialogBuilder iconView) {
        this.fragment = fragment;
        this.popup = popup;
        this.iconView = iconView;
    }

    @Override
    public final void onViewClick(View v) {
        // The state is read before it changes. If editing, the pen icon is set and editing ends.
        // Otherwise the ok icon is set and editing starts.
        if (popup.isEditing()) {
            if (fragment.remote2.getStyle() == RemoteStyle.white.getValue()) {
                iconView.setTitleIcon(R.drawable.selector_pen);
            } else {
                iconView.setTitleIcon(R.drawable.selector_pen_black);
            }
            popup.endEdit();
        } else {
            if (fragment.remote2.getStyle() == RemoteStyle.white.getValue()) {
                iconView.setTitleIcon(R.drawable.selector_ok);
            } else {
                iconView.setTitleIcon(R.drawable.selector_ok_black);
            }

            popup.startEdit();
        }
    }
}
