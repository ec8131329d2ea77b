package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.CityProviderRemote;

import java.util.List;

/**
 * 服务商遥控器加载回调: 10000 with the provider's remotes, 10003 failure, 12000 offline.
 */
public interface ProviderRemotesCallback {
    void onResult(int code, List<CityProviderRemote> remotes);
}
