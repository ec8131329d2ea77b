/*
 * Background task for the delete: it builds a PlugClient on the application context and calls
 * deleteUser with the plug's token. The signed-in user's token fills both the second and third
 * arguments, and PlugDeleteCallback receives the result.
 */
package com.elnotra.view;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.UserManager;
import com.ixtetro.plug.client.PlugClient;

final class PlugDeleteRunnable implements Runnable {
    final PlugDeleteDialogListener parent;

    PlugDeleteRunnable(PlugDeleteDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        PlugClient plugClient = new PlugClient(IControlApplication.getAppContext());
        String administerToken = UserManager.getInstance().getUser().getToken();
        plugClient.deleteUser(this.parent.plug.getToken(), administerToken, administerToken, new PlugDeleteCallback(this));
    }
}
