package com.elnotra.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.net.BaseCloudService;
import com.ixtetro.icontrol.net.CloudRequest;
import com.ixtetro.icontrol.net.CloudResponse;

/**
 * 弹窗: asks the server whether it has a popup for the remote on screen and shows it.
 * <p>
 * Stand-in for the maker's popup (promotion) service, which is not part of the app: it posts the
 * remote's id, name, type and style to /popup/request on the app's server; a reply
 * {"title", "content"} is shown in a dialog over the activity, an empty reply shows nothing.
 */
public final class PopupManager extends BaseCloudService {
    private static PopupManager instance;    //单例

    private PopupManager() {
        super(null);
    }

    //获取单例
    public static synchronized PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

    public final void requestPopup(String remote_id, String name, RemoteType machineType, RemoteStyle style,
                                   final Activity activity, final Handler handler) {
        JSONObject data = new JSONObject();
        data.put("remote_id", remote_id);
        data.put("name", name);
        data.put("machine_type", machineType);
        data.put("style", style);
        final CloudRequest request = new CloudRequest(activity);
        request.setData(data);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CloudResponse response = postSync(request, SERVER + "/popup/request");
                if (response == null || response.getResponseType() != 0 || response.getData() == null) {
                    return;
                }
                final JSONObject popup = response.getData().getConcernObj(JSONObject.class);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            new AlertDialog.Builder(activity)
                                    .setTitle(popup.getString("title"))
                                    .setMessage(popup.getString("content"))
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                        }
                    }
                });
            }
        }).start();
    }
}
