/*
 * Runs when the user confirms a choice in the key picker dialog. It rebinds or adds the slot's
 * entry in the activity's savedKeys and removes another slot's binding to the same key, blanking
 * that slot's image. It then loads the key's white-style image through KeyImageFetcher, and
 * KeyImageCallback draws it into the slot's view. The dialog closes only after a key was picked.
 */
package com.elnotra.standardremote;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.entity.ContentDialog;
import com.elnotra.keymap.KeyBinding;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.view.ChoseKeyFunctionAdapter;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

/**
 * Binds the key chosen in the picker to the slot. It keeps each key off other slots and loads
 * the key's image into this slot.
 */
final class ConfirmKeyClickListener
    implements android.view.View.OnClickListener
{

    /**
     * saved says whether savedKeys already holds a binding at this slot; when it is false, a new
     * binding is appended below.
     */
    ConfirmKeyClickListener(StandardRemoteInfoActivity standardremoteinfoactivity, ChoseKeyFunctionAdapter chosekeyfunctionadapter, int i, boolean saved, ContentDialog contentdialog)
    {
        activity = standardremoteinfoactivity;
        picker = chosekeyfunctionadapter;
        slot = i;
        positionSaved = saved;
        dialog = contentdialog;
    }

    @Override
    public final void onClick(View view)
    {
        RemoteKey remotekey = picker.getSelectedKey();
        int j = 0;
        // With nothing selected, only a toast appears and the dialog stays open so the user can
        // pick again.
        if (picker.getSelectedKey() == null)
            Toast.makeText(activity, "\u8BF7\u9009\u62E9\u6309\u952E.", Toast.LENGTH_SHORT).show();
        else
        {
            // Every binding already at this slot takes the new key and its id.
            for (int i = 0; i < activity.savedKeys.size(); i++)
            {
                if (activity.savedKeys.get(i).getPosition() == slot)
                {
                    activity.savedKeys.get(i).setKey(remotekey);
                    activity.savedKeys.get(i).setKeyId(remotekey.getId());
                }
            }

            if (!positionSaved)
            {
                KeyBinding keybinding = new KeyBinding(slot, remotekey);
                activity.savedKeys.add(keybinding);
            }
            KeyBinding keybinding1 = null;
            // Looks for a binding of the same key id at another slot, taking the last one if there
            // are several. Example: key K sits on slot 3 and is now chosen for slot 5, so the slot
            // 3 binding is removed and slot 3 shows the empty key image.
            for (int k = j; k < activity.savedKeys.size(); k++)
                if (activity.savedKeys.get(k).getKeyId().equals(remotekey.getId()) && activity.savedKeys.get(k).getPosition() != slot)
                    keybinding1 = activity.savedKeys.get(k);

            if (keybinding1 != null)
            {
                ImageView imageview1 = activity.imageMap.get(Integer.valueOf(keybinding1.getPosition()));
                if (imageview1 != null)
                    imageview1.setImageResource(R.drawable.s_0);
                activity.savedKeys.remove(keybinding1);
            }
            ImageView imageview = activity.imageMap.get(Integer.valueOf(slot));
            // The slot's image view may be null when no view was registered for it;
            // KeyImageCallback then skips drawing.
            KeyImageFetcher.getInstance().loadKeyImageWithCallback(remotekey.getKeyType(), RemoteStyle.white, new KeyImageCallback(this, remotekey, imageview));
            dialog.dismiss();
        }
    }

    final StandardRemoteInfoActivity activity;
    final ContentDialog dialog;
    final boolean positionSaved;
    final int slot;
    final ChoseKeyFunctionAdapter picker;
}
