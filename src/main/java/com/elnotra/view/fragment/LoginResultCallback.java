/*
 * Maps the result of the auth call made by LoginRunnable onto the fragment's handler. A result of
 * 10000 becomes code 9, which shows the finished screen, and any other value becomes code 10, the
 * authentication error screen.
 */
package com.elnotra.view.fragment;

import android.os.Message;
import android.util.Log;

import com.elnotra.util.UserManager;
import com.ixtetro.plug.client.AuthCallback;

final class LoginResultCallback implements AuthCallback {

    final LoginRunnable owner;

    LoginResultCallback(LoginRunnable loginrunnable) {
        owner = loginrunnable;
    }

    @Override
    public final void onResult(int errcode) {
        // The log line reads plugInfo and the current user, so both must be set when the result
        // arrives.
        Log.e("\u914D\u7F6E",
                (new StringBuilder("errcode ")).append(errcode).append("-----token : ")
                        .append(owner.fragment.plugInfo.getToken()).append("------nickname : ")
                        .append(UserManager.getInstance().getUser().getNickName()).toString());
        if (errcode == 10000) {
            Message message = new Message();
            message.what = 9;
            owner.fragment.messageHandler.sendMessage(message);
        } else {
            Message message1 = new Message();
            message1.what = 10;
            owner.fragment.messageHandler.sendMessage(message1);
        }
    }
}
