/*
 * Wraps the cloud remote library. Each public method packs its arguments into a CloudRequest,
 * posts it to its own path under SERVER, and turns the reply into a call on the caller's listener.
 * A reply counts as success only when it exists and its response type is 0. A missing reply maps
 * to 10003, and some methods pass the server's errcode through instead. Most methods check the
 * network first and report 12000 (or null, for the matching loads) without posting. Callers go
 * through the lazily built singleton, which init creates ahead of use.
 */
package com.ixtetro.icontrol.net;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.icontrol.entity.MatchParams;
import com.ixtetro.icontrol.entity.PageInfo;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteSettingsRequest;
import com.ixtetro.icontrol.util.NetworkUtil;

/**
 * 遥控器云服务: upload, download, deletion, search and matching of remotes in the cloud library, and the
 * user's scene-to-remote settings.
 */
public final class NetworkInitializer extends BaseCloudService {
    private static NetworkInitializer instance;    //单例

    private NetworkInitializer(Context context) {
        super(context);
    }

    //获取单例
    public static synchronized NetworkInitializer getInstance(Context context) {
        if (instance == null) {
            // The application context is stored so that the long-lived static instance does not
            // pin an Activity.
            instance = new NetworkInitializer(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Creates the service ahead of its first request.
     */
    public static void init(Context context) {
        // The instance is discarded here. The call only fixes which Context the singleton keeps,
        // since later getInstance calls reuse it whatever context they pass.
        getInstance(context);
    }

    /**
     * 上传遥控器(含按键)
     */
    public final void uploadRemote(Remote remote, final RemoteUploadListener callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onUploaded(12000, null);
            return;
        }
        CloudRequest request = new CloudRequest(context);
        request.setData(remote);
        post(request, SERVER + "/remote/upload_remote", new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                if (response != null && response.getResponseType() == 0) {
                    // On success the reply's data is read as the BrandInfo the remote was bound
                    // to, or null when the reply carries no data.
                    callback.onUploaded(10000, response.getData() == null ? null : response.getData().getConcernObj(BrandInfo.class));
                } else {
                    // Failure passes the server's errcode through, so the listener can see codes
                    // other than 10003; only a missing reply yields 10003.
                    callback.onUploaded(response == null ? 10003 : response.getErrcode(), null);
                }
            }
        });
    }

    /**
     * 上传场景与遥控器的映射
     */
    public final void uploadRemoteSettings(RemoteSettingsRequest settings, final SceneUploadListener callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onUploaded(12000);
            return;
        }
        CloudRequest request = new CloudRequest(context);
        request.setData(settings);
        post(request, SERVER + "/remote/upload_remote_settings", new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                // Only success or failure is reported; the server's errcode is not passed on.
                callback.onUploaded(response != null && response.getResponseType() == 0 ? 10000 : 10003);
            }
        });
    }

    /**
     * 下载用户的场景与遥控器映射
     */
    public final void loadUserRemotes(String user_id, final RemoteSettingsDownloadCallback callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onSettingsDownloaded(12000, null);
            return;
        }
        CloudRequest request = new CloudRequest(context);
        // The user id alone is the request data. A type 0 reply with no data gives 10000 and null,
        // meaning the user has no stored settings.
        request.setData(user_id);
        post(request, SERVER + "/remote/download_remote_settings", new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                if (response != null && response.getResponseType() == 0) {
                    callback.onSettingsDownloaded(10000, response.getData() == null ? null : response.getData().getConcernObj(RemoteSettingsRequest.class));
                } else {
                    callback.onSettingsDownloaded(10003, null);
                }
            }
        });
    }

    /**
     * 加载用户的云端遥控器 (one page of the given type); only the result code is reported.
     */
    public final void loadUserRemotes(String user_id, int page_index, int type, final ResultCodeCallback callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onResult(12000);
            return;
        }
        // The three arguments go out as one JSON object. The reply's data is never read:
        // ResultCodeHandler reports only 10000, the server's errcode, or 10003.
        JSONObject data = new JSONObject();
        data.put("user_id", user_id);
        data.put("page_index", page_index);
        data.put("type", type);
        CloudRequest request = new CloudRequest(context);
        request.setData(data);
        post(request, SERVER + "/remote/load_user_remotes", new ResultCodeHandler(callback));
    }

    /**
     * 下载遥控器(含按键)
     */
    public final void downloadRemote(String remote_id, String user_id, final RemoteDownloadListener callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onRemoteDownloaded(12000, null);
            return;
        }
        JSONObject data = new JSONObject();
        data.put("remote_id", remote_id);
        data.put("user_id", user_id);
        CloudRequest request = new CloudRequest(context);
        request.setData(data);
        post(request, SERVER + "/remote/download_remote", new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                // Success also requires data, so 10000 always comes with a remote.
                if (response != null && response.getResponseType() == 0 && response.getData() != null) {
                    callback.onRemoteDownloaded(10000, response.getData().getConcernObj(Remote.class));
                } else {
                    // Every failure maps to a non-success code. No reply, or a reply whose errcode
                    // is itself 10000 (for example a type 0 reply with no data), becomes 20001.
                    // Otherwise the server's errcode, such as 20002, passes through.
                    callback.onRemoteDownloaded(response == null || response.getErrcode() == 10000 ? 20001 : response.getErrcode(), null);
                }
            }
        });
    }

    /**
     * 删除云端遥控器; only the author (or the user who edited it) may delete it
     */
    public final void deleteRemote(String remote_id, String user_id, ResultCodeCallback callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onResult(12000);
            return;
        }
        // The server decides whether user_id may delete the remote; a refusal arrives as its
        // errcode through ResultCodeHandler.
        JSONObject data = new JSONObject();
        data.put("remote_id", remote_id);
        data.put("user_id", user_id);
        CloudRequest request = new CloudRequest(context);
        request.setData(data);
        post(request, SERVER + "/remote/delete_remote", new ResultCodeHandler(callback));
    }

    /**
     * 搜索云端遥控器, one page per call
     */
    public final void searchRemotes(PageInfo pageInfo, final RemoteSearchCallback callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onSearchResult(12000, null, false);
            return;
        }
        CloudRequest request = new CloudRequest(context);
        request.setData(pageInfo);
        post(request, SERVER + "/remote/search_remotes", new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                if (response != null && response.getResponseType() == 0 && response.getData() != null) {
                    // The data is read as a JSON object holding "remotes" and "data_over". A
                    // missing array gives a null list, and a missing flag reads as false through
                    // getBooleanValue, so the page is then treated as not the last.
                    JSONObject data = response.getData().getConcernObj(JSONObject.class);
                    JSONArray remotes = data.getJSONArray("remotes");
                    callback.onSearchResult(10000, remotes == null ? null : remotes.toJavaList(Remote.class), data.getBooleanValue("data_over"));
                } else {
                    callback.onSearchResult(10003, null, false);
                }
            }
        });
    }

    /**
     * 自动匹配: one page of candidate remotes for the brand and machine type
     */
    public final void autoMatchRemotes(PageInfo pageInfo, RemotesLoadCallback callback) {
        loadRemotes(pageInfo, SERVER + "/remote/auto_match_remotes", callback);
    }

    /**
     * 精准匹配: remotes whose next key agrees with the keys tested so far
     */
    public final void requestMatchRemotes(PageInfo pageInfo, RemotesLoadCallback callback) {
        loadRemotes(pageInfo, SERVER + "/remote/exact_match_remotes", callback);
    }

    /**
     * Shared by both matching modes, which differ only in the url. No code reaches the callback,
     * so null means offline, a failed reply or empty data alike, and a caller cannot tell them
     * apart.
     */
    private void loadRemotes(PageInfo pageInfo, String url, final RemotesLoadCallback callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onRemotesLoaded(null);
            return;
        }
        CloudRequest request = new CloudRequest(context);
        request.setData(pageInfo);
        post(request, url, new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                if (response != null && response.getResponseType() == 0 && response.getData() != null) {
                    callback.onRemotesLoaded(response.getData().getConcernList(Remote.class));
                } else {
                    callback.onRemotesLoaded(null);
                }
            }
        });
    }

    /**
     * 辅助匹配: looks up remotes by the learned signal's marks
     */
    public final void requestAssistMatch(MatchParams params, final AssistCallback callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onAssistResult(12000, 0, null);
            return;
        }
        CloudRequest request = new CloudRequest(context);
        request.setData(params);
        post(request, SERVER + "/remote/assist_match", new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                if (response != null && response.getResponseType() == 0 && response.getData() != null) {
                    JSONObject data = response.getData().getConcernObj(JSONObject.class);
                    JSONArray remotes = data.getJSONArray("remotes");
                    // "neednotice" is read with getIntValue, which gives 0 when it is absent. The
                    // remotes become a list of strings, not Remote objects.
                    callback.onAssistResult(10000, data.getIntValue("neednotice"), remotes == null ? null : remotes.toJavaList(String.class));
                } else {
                    callback.onAssistResult(10003, 0, null);
                }
            }
        });
    }

    /**
     * 上传用户填写的遥控器型号(序列号); nobody waits for the result
     */
    public final void uploadSerialnumber(String remote_id, String serialnumber) {
        JSONObject data = new JSONObject();
        data.put("remote_id", remote_id);
        data.put("serialnumber", serialnumber);
        CloudRequest request = new CloudRequest(context);
        request.setData(data);
        // ResultCodeHandler is given null, so it drops the reply and nothing learns whether the
        // upload worked.
        post(request, SERVER + "/remote/upload_serialnumber", new ResultCodeHandler(null));
    }
}
