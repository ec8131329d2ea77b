/*
 * Fetches the app's messages, the connected device's messages and the notice from the cloud,
 * turning each reply into a listener call with a result code. The two message loads share load and
 * differ only in the kind string sent as request data. Every public method checks the network
 * first and answers 12000 at once, without posting, when it is down.
 */
package com.ixtetro.icontrol.net;

import android.content.Context;

import com.ixtetro.icontrol.entity.AdMessage;
import com.ixtetro.icontrol.entity.IxtetroNotice;
import com.ixtetro.icontrol.util.NetworkUtil;

/**
 * 消息云服务: the app's messages (banners), the messages for the connected device and the app's
 * notice.
 */
public final class MessageClient extends BaseCloudService {
    private static MessageClient instance;    //单例

    private MessageClient(Context context) {
        super(context);
    }

    //获取单例
    public static synchronized MessageClient getInstance(Context context) {
        // The instance is built lazily under the class lock and keeps the application context, so
        // the static field never holds on to whichever Activity asked first.
        if (instance == null) {
            instance = new MessageClient(context.getApplicationContext());
        }
        return instance;
    }

    public final void loadMessages(MessagesLoadListener callback) {
        load("app", callback);
    }

    public final void loadDeviceMessages(MessagesLoadListener callback) {
        load("device", callback);
    }

    /**
     * The notice that the cloud holds, with 10000 (null when it holds none); 12000 offline, 10003
     * when the cloud fails.
     */
    public final void loadNotice(final NoticeLoadListener callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onIxtetroNoticeLoaded(null, 12000);
            return;
        }
        post(new CloudRequest(context), SERVER + "/app/notice", new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                if (response != null && response.getResponseType() == 0) {
                    // A successful reply whose data is empty still reports 10000, but with a null
                    // notice, which is how "no notice held" reaches the listener.
                    callback.onIxtetroNoticeLoaded(response.getData() == null ? null : response.getData().getConcernObj(IxtetroNotice.class), 10000);
                } else {
                    callback.onIxtetroNoticeLoaded(null, 10003);
                }
            }
        });
    }

    /**
     * The kind goes out as the request's whole data. On a type 0 reply the data is read as a list
     * of AdMessage; any other reply, or no reply, gives 10003 with null.
     */
    private void load(String kind, final MessagesLoadListener callback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            callback.onMessagesLoaded(12000, null);
            return;
        }
        CloudRequest request = new CloudRequest(context);
        request.setData(kind);
        post(request, SERVER + "/message/load_messages", new CloudResponseCallback() {
            @Override
            public void onResponse(CloudResponse response) {
                if (response != null && response.getResponseType() == 0) {
                    callback.onMessagesLoaded(10000, response.getData() == null ? null : response.getData().getConcernList(AdMessage.class));
                } else {
                    callback.onMessagesLoaded(10003, null);
                }
            }
        });
    }
}
