/*
 * Handles an account login result for the plug login fragment and reports it with the message it
 * was given. Code 10000 with an account marks the user as logged in. The account is stored in
 * UserManager, the application and the activity's account helper. SceneManager is then reloaded
 * before what 0 is posted.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.icontrol.net.LoginResultListener;

final class PlugLoginCallback implements LoginResultListener {
    final WifiPlugLoginFragment fragment;
    final Message message;

    PlugLoginCallback(WifiPlugLoginFragment fragment, Message message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void onLoginResult(int retCode, AccountEntity accountInfo) {
        if (retCode == 10000 && accountInfo != null) {
                            /* 登录成功 */
            fragment.userAccount = accountInfo;
            message.what = 0;
            UserManager.getInstance().setLoggedIn(true);
            UserManager.getInstance().setUser(fragment.userAccount);
            ((IControlApplication) fragment.getActivity().getApplicationContext()).setUserEmail(fragment.userAccount.getEmail());
            ((IControlBaseActivity) fragment.getActivity()).accountHelper.setAccount(fragment.userAccount);
            SceneManager.getInstance().reload();

        } else {
            // On failure, return code 40008 (wrong email or password) becomes 1; any other code
            // becomes 3.
            if (retCode == 40008) {
                message.what = 1;
            } else {
                message.what = 3;
            }
        }
        fragment.messageHandler.sendMessage(message);
    }
}
