/*
 * Wraps the account endpoints of the cloud server. Each method first checks the network and
 * reports 12000 at once when it is offline. Otherwise it wraps its data in a CloudRequest, posts
 * it through BaseCloudService.post to a path under SERVER, and hands the listener a code on the
 * main thread. The codes follow one scheme: 10000 for success, 10003 for no reply, and otherwise
 * the server's errcode. A parsed AccountEntity is passed along only on success. One shared
 * instance serves every caller.
 */
package com.ixtetro.icontrol.net;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.icontrol.entity.Gender;
import com.ixtetro.icontrol.util.NetworkUtil;

import java.util.Date;

/**
 * 用户账户云服务: the phone's anonymous account, login, registration, password retrieval and
 * account changes.
 */
public final class AccountClient extends BaseCloudService {
    /**
     * Created on first use by getInstance and kept for the life of the process.
     */
    private static AccountClient instance;    //单例

    private AccountClient(Context context) {
        super(context);
    }

    //获取单例
    public static synchronized AccountClient getInstance(Context context) {
        // getInstance is synchronized, so two threads calling it at the same moment cannot create
        // two instances.
        if (instance == null) {
            // The instance keeps the application context rather than the caller's context, because
            // it lives as long as the process.
            instance = new AccountClient(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 匿名账户: the account (id and token) the server keeps for this phone, keyed by its Android id
     */
    public final void loadAccount(final LoginResultListener callback) {
        // When offline, the callback runs at once on the calling thread, not posted to the main
        // thread, with code 12000 and no account.
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onLoginResult(12000, null);
            return;
        }
        CloudRequest request = new CloudRequest(context);
        // The data is the bare Android id string rather than a JSON object.
        request.setData(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        post(request, SERVER + "/user/load_account", new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                // Success needs both responseType 0 and a payload, and that payload is read as an
                // AccountEntity.
                if (response != null && response.getResponseType() == 0 && response.getData() != null) {
                    callback.onLoginResult(10000, response.getData().getConcernObj(AccountEntity.class));
                } else {
                    // A null reply (the server was unreachable or sent no envelope) gives 10003.
                    // Any other reply gives the server's errcode with no account, and this
                    // includes a responseType 0 reply that has no data.
                    callback.onLoginResult(response == null ? 10003 : response.getErrcode(), null);
                }
            }
        });
    }

    /**
     * 登录
     */
    public final void login(String email, String password, final LoginResultListener callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onLoginResult(12000, null);
            return;
        }
        // login shares loadAccount's offline and reply handling; only the endpoint and the
        // email/password object differ.
        JSONObject data = new JSONObject();
        data.put("email", email);
        data.put("password", password);
        CloudRequest request = new CloudRequest(context);
        request.setData(data);
        post(request, SERVER + "/user/login", new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                if (response != null && response.getResponseType() == 0 && response.getData() != null) {
                    callback.onLoginResult(10000, response.getData().getConcernObj(AccountEntity.class));
                } else {
                    callback.onLoginResult(response == null ? 10003 : response.getErrcode(), null);
                }
            }
        });
    }

    /**
     * 注册
     */
    public final void register(String email, String nickName, String password, Date birthday, Gender sex, final RegisterResultListener callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onRegisterResult(12000, null);
            return;
        }
        JSONObject data = new JSONObject();
        data.put("email", email);
        data.put("nickName", nickName);
        data.put("password", password);
        // The Date and the Gender enum are written with fastjson's default encoding when the
        // request body is serialised.
        data.put("birthday", birthday);
        data.put("sex", sex);
        CloudRequest request = new CloudRequest(context);
        request.setData(data);
        post(request, SERVER + "/user/register", new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                if (response != null && response.getResponseType() == 0 && response.getData() != null) {
                    callback.onRegisterResult(10000, response.getData().getConcernObj(AccountEntity.class));
                } else {
                    callback.onRegisterResult(response == null ? 10003 : response.getErrcode(), null);
                }
            }
        });
    }

    /**
     * 找回密码: the server mails the account's password to its e-mail
     */
    public final void retrievePassword(AccountEntity account, final RetrievePasswordListener callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onResult(12000);
            return;
        }
        CloudRequest request = new CloudRequest(context);
        // The whole AccountEntity is sent as data, and no payload is read from the reply.
        request.setData(account);
        post(request, SERVER + "/user/retrieve_password", new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                // Only a code comes back: a null reply gives 10003, responseType 0 gives 10000,
                // and anything else gives the server's errcode.
                callback.onResult(response == null ? 10003 : response.getResponseType() == 0 ? 10000 : response.getErrcode());
            }
        });
    }

    /**
     * 修改用户信息; password holds the old and new_password the new password when it changes
     */
    public final void updateUser(AccountEntity user, ResultCodeCallback callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onResult(12000);
            return;
        }
        CloudRequest request = new CloudRequest(context);
        request.setData(user);
        // The reply goes to a ResultCodeHandler that wraps the callback, the same as the other
        // code-only requests such as shareCoins.
        post(request, SERVER + "/user/update_user", new ResultCodeHandler(callback));
    }
}
