package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.AccountEntity;

/**
 * 登录回调: 10000 with the account; 40008 wrong e-mail or password, 12000 offline, else failure.
 */
public interface LoginResultListener {
    void onLoginResult(int code, AccountEntity user);
}
