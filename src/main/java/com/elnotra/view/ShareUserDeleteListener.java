package com.elnotra.view;

import android.view.View;
import android.widget.Toast;

import com.assistant.icontrol.R;
import com.elnotra.util.UserManager;
import com.ixtetro.plug.client.DeleteUserCallback;
import com.ixtetro.plug.client.PlugClient;
import com.ixtetro.plug.data.PlugUser;

/**
 * A shared user's delete button: the main account removes the user from the plug in the cloud,
 * then from the list (10000 is the cloud's success).
 */
final class ShareUserDeleteListener implements View.OnClickListener, DeleteUserCallback {
    final ShareDeviceAdapter adapter;
    final PlugUser user;

    ShareUserDeleteListener(ShareDeviceAdapter adapter, PlugUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        v.setEnabled(false);
        new PlugClient(adapter.context).deleteUser(adapter.plug.getToken(), UserManager.getInstance().getUser().getToken(),
                user.getUser_token(), this);
    }

    @Override
    public final void onResult(int errcode) {
        if (errcode == 10000) {
            adapter.users.remove(user);
        } else {
            Toast.makeText(adapter.context, R.string.wifiplug_delete_user_error, Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }
}
