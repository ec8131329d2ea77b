/*
 * Checks the name typed into a plug row and, when it passes, closes the editor and starts a rename
 * on a background thread. The checks run in order: network, then blank, then length. The first
 * failure shows a toast and leaves the editor open. The row returns to display mode before any
 * result arrives, and PlugRenameResultTask sets the shown text later.
 */
package com.elnotra.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.util.StringUtils;
import com.ixtetro.icontrol.util.NetworkUtil;

final class PlugNameSaveClickListener implements View.OnClickListener {
    final PlugViewHolder holder;
    final int position;
    final WifiPlugAdapter owner;

    PlugNameSaveClickListener(WifiPlugAdapter wifiPlugAdapter, PlugViewHolder plugViewHolder, int i) {
        this.owner = wifiPlugAdapter;
        this.holder = plugViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        String newName = this.holder.editName.getText().toString();
        // StringUtils measures the trimmed text, and the limit of 20 applies to that value.
        int nameLength = StringUtils.getLength(newName.trim());
        if (!NetworkUtil.isNetworkAvailable()) {
            Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
        } else if (newName.trim().equals("")) {
            Toast.makeText(this.owner.context, "未输入插座名称！", Toast.LENGTH_LONG).show();
        } else if (nameLength > 20) {
            Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.ixtetro_wifiplug_name_limit), Toast.LENGTH_LONG).show();
        } else {
            ((InputMethodManager) this.owner.context.getSystemService("input_method")).hideSoftInputFromWindow(this.holder.editName.getWindowToken(), 0);
            this.holder.editName.setVisibility(View.GONE);
            this.holder.txtName.setVisibility(View.VISIBLE);
            this.holder.btnEditNameOk.setVisibility(View.GONE);
            this.holder.togglePower.setVisibility(View.VISIBLE);
            // An unchanged name skips the network call, but the editor is still closed.
            if (!newName.equals(this.holder.txtName.getText().toString())) {
                new Thread(new PlugRenameTask(this, newName)).start();
            }
        }
    }
}
