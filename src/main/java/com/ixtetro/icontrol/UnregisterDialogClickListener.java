/*
 * Builds and shows a new unregister confirmation dialog on the share screen for each click,
 * inflating dialog_wifiplug_unregister and wiring its cancel and confirm views.
 */
package com.ixtetro.icontrol;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elnotra.entity.ContentDialog;

final class UnregisterDialogClickListener implements View.OnClickListener {
    final WifiPlugShareActivity activity;

    UnregisterDialogClickListener(WifiPlugShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ContentDialog dialog = new ContentDialog(activity);
        View content = LayoutInflater.from(activity).inflate(com.assistant.icontrol.R.layout.dialog_wifiplug_unregister, null);
        TextView txtcancel = (TextView) content.findViewById(com.assistant.icontrol.R.id.txtview_cancel);
        TextView txtclok = (TextView) content.findViewById(com.assistant.icontrol.R.id.txtview_confirm);
        // Both listeners receive this dialog, so either button dismisses it. Only the confirm path
        // goes on to the network request.
        txtcancel.setOnClickListener(new DialogDismissListener(activity, dialog));
        txtclok.setOnClickListener(new UnregisterConfirmListener(activity, dialog));
        dialog.setContent(content);
        dialog.show();
    }
}
