/*
 * The envelope that BaseCloudService serialises with fastjson as the body of every cloud POST. It
 * carries the app's version name beside the request's payload.
 */
package com.ixtetro.icontrol.net;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 云请求信封: the app version and the request's data, sent as JSON.
 */
public final class CloudRequest {
    private String app_version;
    private Object data;

    public CloudRequest(Context context) {
        try {
            // The version name is looked up from the package manager for each new request. If the
            // package is not found, it is sent as null.
            app_version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            app_version = null;
        }
    }

    public String getApp_version() {
        return app_version;
    }

    public Object getData() {
        return data;
    }

    /**
     * The data can be any object fastjson can serialise, such as a JSONObject, a plain string or
     * an entity.
     */
    public void setData(Object data) {
        this.data = data;
    }
}
