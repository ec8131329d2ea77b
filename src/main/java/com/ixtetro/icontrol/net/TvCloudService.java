/*
 * Sends TV-related requests to the cloud through one shared, lazily created instance. Each request
 * method first asks NetworkUtil whether the network is up. When it is down, methods with a
 * callback answer it at once with 12000 or null results and send nothing. Otherwise they put the
 * argument into a CloudRequest and pass it to the inherited post, together with an endpoint path
 * and a handler that receives this service and the callback. Results therefore reach callers only
 * through those handlers, never through return values. close clears the shared instance, so the
 * next getInstance call builds a new one.
 */
package com.ixtetro.icontrol.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixtetro.icontrol.util.JsonUtil;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;
import com.ixtetro.icontrol.tv.entity.ChannelSettings;
import com.ixtetro.icontrol.tv.entity.ChannelNumSettings;
import com.ixtetro.icontrol.tv.entity.TvForenoticeRequest;
import com.ixtetro.icontrol.tv.entity.TvWatchRecord;

import java.util.Date;
import java.util.List;

/**
 * 电视云服务
 */
public final class TvCloudService extends BaseCloudService {
    /**
     * Created by getInstance on first use and set back to null by close.
     */
    private static TvCloudService instance;    //单例

    private TvCloudService(Context context) {
        super(context);
    }

    //获取单例
    public static TvCloudService getInstance(Context context) {
        if (instance == null) {
            instance = new TvCloudService(context);
        }
        return instance;
    }

    /**
     * 关闭单例
     */
    @Override
    public final void close() {
        Logger.error(TAG, "TvService.....close");
        // super.close runs before the field is cleared; after that, getInstance creates a fresh
        // service from whatever context it is given.
        super.close();
        instance =    null;
    }

    /**
     * 从云端加载服务商的遥控器
     *
     * @param provider_id  服务商
     * @param category_id  分类
     */
    public final void loadProviderRemotes(final int provider_id, final int category_id, final ProviderRemotesCallback callback) {
        int error_code;
        // Offline, the callback gets 12000 and a null result straight away, and no request is
        // sent.
        if (!NetworkUtil.isNetworkAvailable()) {
            error_code    =    12000;
            callback.onResult(error_code, null);
        } else {
            // The body is a two-element array with the provider id at index 0 and the category id
            // at index 1; for example, provider 5 and category 2 give [5,2].
            JSONArray json_data_arr = new JSONArray(2);
            json_data_arr.add(0, provider_id);
            json_data_arr.add(1, category_id);

            CloudRequest request = new CloudRequest(context);
            request.setData(json_data_arr);
            Logger.error(TAG, "load_provider_remotes........json=" + JsonUtil.toJson(request));
            // The result arrives later through ProviderRemotesHandler, which is given this service
            // and the callback.
            post(request, "http://203.0.113.10:8080/epg/shtj/tv/load_provider_remotes", new ProviderRemotesHandler(this, callback));
        }
    }

    public final void loadTvShow(int tvshow_id, final TvShowCallback callback) {
        Logger.debug(TAG, "load_tvshow...............##########################........tvshow_id = " + tvshow_id);
        // Offline, the callback receives only null, with no code, unlike the methods that report
        // 12000.
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onResult(null);
        } else {
            CloudRequest request = new CloudRequest(context);
            request.setData(tvshow_id);
            Logger.error(TAG, "load_tvshow........json=" + JsonUtil.toJson(request));
            post(request, "http://203.0.113.10:8080/epg/shtj/tv/load_tvshow", new TvShowResponseHandler(this, callback));
        }
    }

    /**
     * 根据频道遥控器的编码，从云端加载频道遥控器的设置频道编号的方法
     */
    public final void loadProviderChannelNumSettings(int keybd_id, ChannelNumSettings chn_set, final ChannelNumSettingsCallback callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            // Offline, both callback arguments are null rather than an error code.
            callback.onResult(null, null);
        } else {
            JSONArray json_data_arr = new JSONArray(2);
            json_data_arr.add(0, keybd_id);
            // fastjson's JSON.toJSON turns chn_set into a JSON structure so that it nests as the
            // second array element after keybd_id.
            json_data_arr.add(1, JSON.toJSON(chn_set));

            CloudRequest request = new CloudRequest(context);
            request.setData(json_data_arr);
            Logger.error(TAG, "load_provider_channel_num_settings........json=" + JsonUtil.toJson(request));
            post(request, "http://203.0.113.10:8080/epg/shtj/tv/load_provider_channel_num_settings", new ChannelNumSettingsHandler(this, callback));
        }
    }

    public final void uploadChannelSettings(ChannelSettings setting, final ChannelSettingsUploadCallback callback) {
        // The settings are logged as JSON before the network check, so this runs even when nothing
        // is sent.
        Logger.debug(TAG, "sync_channel_settings_upload........setting=" + JsonUtil.toJson(setting));
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onResult(12000);
        } else {

            CloudRequest request = new CloudRequest(context);
            // The settings object itself is the request data; it is not wrapped in an array.
            request.setData(setting);
            post(request, "http://203.0.113.10:8080/epg/shtj/tv/sync_channel_settings_upload", new ChannelSettingsUploadHandler(this, callback));
        }
    }


    /**
     * Has no callback, so when offline it returns silently, and the cloud reply is left to
     * ProviderSettingUploadHandler.
     */
    public final void uploadProviderSetting(ChannelNumSettings setting) {
        Logger.debug(TAG, "upload_provider_setting........provider_setting=" + JsonUtil.toJson(setting));
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        CloudRequest request = new CloudRequest(context);
        request.setData(setting);
        post(request, "http://203.0.113.10:8080/epg/shtj/tv/upload_provider_setting", new ProviderSettingUploadHandler(this));
    }

    public final void downloadChannelSettings(String user_id, final ChannelSettingsDownloadCallback callback) {

        Logger.debug(TAG, "sync_channel_settings_download........user_id=" + user_id);

        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onResult(null, 12000);
        } else {

            CloudRequest request = new CloudRequest(context);
            request.setData(user_id);
            // ChannelSettingsDownloadHandler turns the reply into a (settings, code) pair with
            // 10000 or 10003, while the offline path above gives null and 12000.
            post(request, "http://203.0.113.10:8080/epg/shtj/tv/sync_channel_settings_download", new ChannelSettingsDownloadHandler(this, callback));
        }
    }

    public final void loadStar(String starid, final StarCallback callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onResult(null);
            // Uses an early return instead of else; offline, the callback gets null.
            return;
        }
        CloudRequest request = new CloudRequest(context);
        request.setData(starid);

        Logger.error(TAG, "load_star........json=" + JsonUtil.toJson(request));
        post(request, "http://203.0.113.10:8080/epg/shtj/tv/load_star", new StarHandler(this, callback));
    }

    public final void loadTvForenotices(Date date, int channel_id, final TvForenoticesCallback callback) {
        Logger.info(TAG, "load_tvforenotces..........Date date, int channel_id......##########################");
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onResult(12000, null);
        } else {
            CloudRequest request = new CloudRequest(context);

            TvForenoticeRequest req_dto = new TvForenoticeRequest();
            req_dto.setDate(date);
            // This is the single-channel form of loadTvForenoticesForChannels: the id is wrapped
            // in a one-element array, so 7 becomes [7], and it is sent to the same endpoint with
            // the same handler.
            req_dto.setChannel_ids(new int[]{channel_id});
            request.setData(req_dto);

            Logger.error(TAG, "load_tvforenotces........json=" + JsonUtil.toJson(request));
            post(request, "http://203.0.113.10:8080/epg/shtj/tv/load_tv_forenotices", new TvForenoticesHandler(this, callback));
        }
    }

    /**
     * 加载频道上映信息
     */
    public final void loadTvForenoticesForChannels(Date date, int[] channel_ids, final TvForenoticesCallback callback) {
        Logger.info(TAG, "load_tvforenotces................##########################");
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onResult(12000, null);
        } else {
            CloudRequest request = new CloudRequest(context);

            TvForenoticeRequest req_dto = new TvForenoticeRequest();
            req_dto.setDate(date);
            // The date and the given id array go into one TvForenoticeRequest; setPlaying is not
            // called here.
            req_dto.setChannel_ids(channel_ids);
            request.setData(req_dto);

            Logger.error(TAG, "load_tvforenotces........json=" + JsonUtil.toJson(request));

            post(request, "http://203.0.113.10:8080/epg/shtj/tv/load_tv_forenotices", new TvForenoticesHandler(this, callback));
        }
    }

    /**
     * 上传收视节目记录
     *
     * @param watchRecs 收视记录列表
     * @param callback  回调函数
     */
    public final void uploadTvWatchRecords(List<TvWatchRecord> watchRecs, final WatchRecordsUploadCallback callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onResult(12000);
        } else {
            // With a null list, nothing is sent and the callback is not called at all.
            if (watchRecs != null) {
                Logger.error(TAG, "uploadTvWatchRecs.......watchRecs.json=" + JsonUtil.toJson(watchRecs));
                CloudRequest request = new CloudRequest(context);

                request.setData(watchRecs);
                Logger.error(TAG, "uploadTvWatchRecs........request_dto=" + JsonUtil.toJson(request));
                post(request, "http://203.0.113.10:8080/epg/shtj/tv/upload_tv_watch_records", new WatchRecordsUploadHandler(this, callback));
            }
        }
    }


    public final void loadPlayingTvForenotices(int[] channel_ids, final TvForenoticesCallback callback) {
        Logger.info(TAG, "load_tvforenotces_playing................##########################");
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onResult(12000, null);
        } else {
            CloudRequest request = new CloudRequest(context);

            TvForenoticeRequest req_dto = new TvForenoticeRequest();
            req_dto.setChannel_ids(channel_ids);
            // Goes to the same endpoint as the other forenotice loads, but sets no date and calls
            // setPlaying(true), so the request carries only the channel ids and that flag.
            req_dto.setPlaying(true);
            request.setData(req_dto);
            Logger.error(TAG, "load_tvforenotces........json=" + JsonUtil.toJson(request));

            post(request, "http://203.0.113.10:8080/epg/shtj/tv/load_tv_forenotices", new TvForenoticesHandler(this, callback));
        }
    }

}
