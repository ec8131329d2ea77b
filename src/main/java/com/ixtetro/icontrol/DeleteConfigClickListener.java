/*
 * Click handler on the room-config edit screen that asks before deleting. It builds a yes/no
 * dialog naming the edited config, wires Yes to ConfirmDeleteConfigListener and No to
 * CancelDeleteConfigListener, and passes this listener to both so they can reach the activity.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.entity.DialogBuilder;

final class DeleteConfigClickListener extends BaseClickListener {
    final RoomConfigEditActivity activity;
    
    DeleteConfigClickListener(RoomConfigEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onViewClick(View view) {
        DialogBuilder dialog = new DialogBuilder(activity);
        // The message is the localized prompt, a space, the config name and a question mark;
        // editingConfig must be non-null here or this line throws.
        dialog.setMessage(activity.getString(com.assistant.icontrol.R.string.txt_delete_room_config) + " " + activity.editingConfig.getConfig_name() + "?");
        dialog.setPositiveButtonRes(com.assistant.icontrol.R.string.public_yes, new ConfirmDeleteConfigListener(this));
        dialog.setNegativeButtonRes(com.assistant.icontrol.R.string.public_no, new CancelDeleteConfigListener(this));
        dialog.create().show();
    }
}
