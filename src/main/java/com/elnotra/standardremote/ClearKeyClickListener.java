/*
 * Handles the clear button of the key choice dialog. When the slot may be cleared, it resets the
 * slot's image to the empty key drawable and drops the slot's binding from the activity's saved
 * list; in every case it closes the dialog.
 */
package com.elnotra.standardremote;

import android.view.View;
import android.widget.ImageView;

import com.assistant.icontrol.R;
import com.elnotra.entity.ContentDialog;
import com.elnotra.keymap.KeyBinding;

final class ClearKeyClickListener
    implements android.view.View.OnClickListener
{

    ClearKeyClickListener(StandardRemoteInfoActivity standardremoteinfoactivity, boolean flag, int i, ContentDialog contentdialog)
    {
        activity = standardremoteinfoactivity;
        clearable = flag;
        keyId = i;
        dialog = contentdialog;
    }

    @Override
    public final void onClick(View view)
    {
        // When clearable is false, the tap only dismisses the dialog.
        if (clearable) {
            ImageView imageview = activity.imageMap.get(Integer.valueOf(keyId));
            if (imageview != null) {
                imageview.setImageResource(R.drawable.s_0);
            }
            KeyBinding keybinding = null;
            // The whole list is scanned, so with several bindings at this position the last one
            // wins; with no match nothing is removed.
            for (int i = 0; i < activity.savedKeys.size(); i++) {
                if (activity.savedKeys.get(i).getPosition() == keyId) {
                    keybinding = activity.savedKeys.get(i);
                }
            }

            if (keybinding != null) {
                activity.savedKeys.remove(keybinding);
            }
        }
        dialog.dismiss();
    }

    final StandardRemoteInfoActivity activity;
    final boolean clearable;
    final ContentDialog dialog;
    final int keyId;
}
