/*
 * Posts comments on cloud remotes, and models that no remote matched, to the remote endpoints of
 * the cloud server through BaseCloudService.post. submitComment reports a code to its callback on
 * the main thread, or at once when offline. submitModel does not report any result. One shared
 * instance, holding the application context, serves both.
 */
package com.ixtetro.icontrol.net;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.ixtetro.icontrol.util.NetworkUtil;

/**
 * 评价云服务: comments on cloud remotes, and models that no remote matched.
 */
public final class CommentApi extends BaseCloudService {
    private static CommentApi instance;    //单例

    private CommentApi(Context context) {
        super(context);
    }

    //获取单例
    public static synchronized CommentApi getInstance(Context context) {
        // getInstance is synchronized so only one instance is made, and it keeps the application
        // context because it lives as long as the process.
        if (instance == null) {
            instance = new CommentApi(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 评价遥控器: 10000 saved; 30001 no such remote, 30002 already commented, 10003 failure
     */
    public final void submitComment(String remote_id, boolean good, String comment, ResultCodeCallback callback) {
        // When offline, 12000 is reported at once on the calling thread.
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onResult(12000);
            return;
        }
        JSONObject data = new JSONObject();
        data.put("remote_id", remote_id);
        // good is sent as a JSON boolean, with the comment text beside it as given.
        data.put("good", good);
        data.put("comment", comment);
        CloudRequest request = new CloudRequest(context);
        request.setData(data);
        post(request, SERVER + "/remote/submit_comment", new ResultCodeHandler(callback));
    }

    /**
     * 提交未匹配到的型号; nobody waits for the result
     */
    public final void submitModel(int machine_type, String brand_number, String model) {
        // There is no network check here, so the request is posted even when offline and the
        // caller hears nothing either way.
        JSONObject data = new JSONObject();
        data.put("machine_type", machine_type);
        data.put("brand_number", brand_number);
        data.put("model", model);
        CloudRequest request = new CloudRequest(context);
        request.setData(data);
        // The handler is given a null callback because nobody is told the outcome.
        post(request, SERVER + "/remote/submit_model", new ResultCodeHandler(null));
    }
}
