package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.AccountEntity;

/**
 * 注册回调: 10000 with the new account; 40007 e-mail already registered, else failure.
 */
public interface RegisterResultListener {
    void onRegisterResult(int code, AccountEntity user);
}
