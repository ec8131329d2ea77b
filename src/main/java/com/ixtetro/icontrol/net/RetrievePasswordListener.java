package com.ixtetro.icontrol.net;

/**
 * 找回密码回调: 10000 mail sent; 40002 unknown e-mail, 40004 mail failed, else failure.
 */
public interface RetrievePasswordListener {
    void onResult(int code);
}
