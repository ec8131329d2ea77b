/*
 * Posts the referrer and the new account's e-mail to the cloud and reports a single result code to
 * a ReferrerCoinsListener. When the network is down it reports 12000 and sends no request.
 */
package com.ixtetro.icontrol.net;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ixtetro.icontrol.util.NetworkUtil;

/**
 * 推荐人云服务: binds a newly registered account to the account that referred it.
 */
public final class ReferrerApi extends BaseCloudService {
    private static ReferrerApi instance;    //单例

    private ReferrerApi(Context context) {
        super(context);
    }

    //获取单例
    public static synchronized ReferrerApi getInstance(Context context) {
        // The instance is built lazily under the class lock and keeps only the application
        // context.
        if (instance == null) {
            instance = new ReferrerApi(context.getApplicationContext());
        }
        return instance;
    }

    public final void bindReferrer(String referrer, String email, final ReferrerCoinsListener callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onResult(12000);
            return;
        }
        JSONObject data = new JSONObject();
        data.put("referrer", referrer);
        data.put("email", email);
        CloudRequest request = new CloudRequest(context);
        request.setData(data);
        post(request, SERVER + "/user/bind_referrer", new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                // The result is 10000 on a type 0 reply and the server's own errcode on any other
                // reply; 10003 is used only when no reply came.
                callback.onResult(response == null ? 10003 : response.getResponseType() == 0 ? 10000 : response.getErrcode());
            }
        });
    }
}
