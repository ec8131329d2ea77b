package com.ixtetro.icontrol.net;

import android.content.Context;

import com.ixtetro.icontrol.entity.SuggestEntity;
import com.ixtetro.icontrol.util.NetworkUtil;

/**
 * 意见反馈云服务. The submission blocks, so it is called off the main thread.
 */
public final class SuggestService extends BaseCloudService {
    private static SuggestService instance;    //单例

    private SuggestService(Context context) {
        super(context);
    }

    //获取单例
    public static synchronized SuggestService getInstance(Context context) {
        if (instance == null) {
            instance = new SuggestService(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 提交意见: 10000 accepted, 12000 offline, 10003 no reply, else the server's code
     */
    public final int submitSuggest(SuggestEntity suggest) {
        if (!NetworkUtil.isNetworkAvailable()) {
            return 12000;
        }
        CloudRequest request = new CloudRequest(context);
        request.setData(suggest);
        CloudResponse response = postSync(request, SERVER + "/user/submit_suggest");
        return response == null ? 10003 : response.getResponseType() == 0 ? 10000 : response.getErrcode();
    }
}
