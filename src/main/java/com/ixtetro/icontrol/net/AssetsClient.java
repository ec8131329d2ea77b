/*
 * Wraps the coin and purchase endpoints of the cloud server. shareCoins reports a result code,
 * while the two loaders hand their listener a parsed object or list. For the loaders, null stands
 * for every failure, including being offline. Replies reach listeners on the main thread through
 * BaseCloudService.post. The offline checks are the exception: they call back at once on the
 * caller's thread.
 */
package com.ixtetro.icontrol.net;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.elnotra.util.BuyedRemoteIdsListener;
import com.elnotra.util.UserAssetsListener;
import com.ixtetro.icontrol.user.UserAssets;
import com.ixtetro.icontrol.util.NetworkUtil;

/**
 * 用户资产云服务: the user's coins and bought remotes, and sharing coins with another account.
 */
public final class AssetsClient extends BaseCloudService {
    /**
     * Created on first use by the synchronized getInstance, which keeps the application context
     * because the instance lives for the whole process.
     */
    private static AssetsClient instance;    //单例

    private AssetsClient(Context context) {
        super(context);
    }

    //获取单例
    public static synchronized AssetsClient getInstance(Context context) {
        if (instance == null) {
            instance = new AssetsClient(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 分享金币银币: 10000 shared; -2 unknown e-mail, -3 balance too low, -4 mail failed
     */
    public final void shareCoins(String user_id, String email, int gold_coins, int silver_coins, ResultCodeCallback callback) {
        // When offline, 12000 is reported at once on the calling thread.
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onResult(12000);
            return;
        }
        JSONObject data = new JSONObject();
        data.put("user_id", user_id);
        data.put("email", email);
        // The amounts are not checked locally, so zero or negative values go to the server as they
        // are.
        data.put("gold_coins", gold_coins);
        data.put("silver_coins", silver_coins);
        CloudRequest request = new CloudRequest(context);
        request.setData(data);
        post(request, SERVER + "/user/share_coins", new ResultCodeHandler(callback));
    }

    /**
     * 加载用户资产; the listener gets null when they could not be loaded
     */
    public final void loadUserAssets(String user_id, final UserAssetsListener listener) {
        if (!NetworkUtil.isNetworkAvailable()) {
            // When offline, the listener gets null right away, the same value it gets for a server
            // error, so it cannot tell the two apart.
            listener.onUserAssetsLoaded(null);
            return;
        }
        CloudRequest request = new CloudRequest(context);
        // The data is the bare user id string, not an object.
        request.setData(user_id);
        post(request, SERVER + "/user/load_assets", new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                // A result needs both responseType 0 and a payload, and that payload is read as
                // UserAssets.
                if (response != null && response.getResponseType() == 0 && response.getData() != null) {
                    listener.onUserAssetsLoaded(response.getData().getConcernObj(UserAssets.class));
                } else {
                    listener.onUserAssetsLoaded(null);
                }
            }
        });
    }

    /**
     * 加载用户已购买的遥控器id; the listener gets null when they could not be loaded
     */
    public final void loadBuyedRemoteIds(String user_id, final BuyedRemoteIdsListener listener) {
        if (!NetworkUtil.isNetworkAvailable()) {
            listener.onBuyedRemoteIdsLoaded(null);
            return;
        }
        CloudRequest request = new CloudRequest(context);
        request.setData(user_id);
        post(request, SERVER + "/user/load_buyed_remote_ids", new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                // Unlike loadUserAssets, a responseType 0 reply without data still takes this
                // branch, but it yields null just as a failure does.
                if (response != null && response.getResponseType() == 0) {
                    // The payload is read as a JSON array of id strings.
                    listener.onBuyedRemoteIdsLoaded(response.getData() == null ? null : response.getData().getConcernList(String.class));
                } else {
                    listener.onBuyedRemoteIdsLoaded(null);
                }
            }
        });
    }
}
