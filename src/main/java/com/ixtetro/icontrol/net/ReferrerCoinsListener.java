package com.ixtetro.icontrol.net;

/**
 * 推荐人绑定回调: 10000 bound, else failure.
 */
public interface ReferrerCoinsListener {
    void onResult(int code);
}
