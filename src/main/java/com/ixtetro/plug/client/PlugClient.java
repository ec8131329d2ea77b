/*
 * Client for the plug cloud API. Each public method packs its arguments into a JSONObject and
 * passes it to PlugHttpClient.post with an endpoint path, together with a callback adapter that
 * delivers the outcome to the caller's callback. Replies are turned into objects by the static
 * parseResponse. parseResponse reads the context stored by the constructor, so a PlugClient must
 * exist before any reply is parsed.
 */
package com.ixtetro.plug.client;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.util.NetUtil;

import java.util.Date;

public final class PlugClient implements PlugApi
{
  /**
   * Static and set by every constructor call, so parseResponse decodes with the context of the
   * most recently created PlugClient.
   */
  private static Context appContext;
  private PlugHttpClient httpClient;
  
  public PlugClient(Context context)
  {
    appContext = context;
    this.httpClient = new PlugHttpClient(context);
  }
  
  // Decodes a server response and parses it; returns null on failure.
  public static <T> T parseResponse(String response, Class<T> type)
  {
    Object object;
    try
    {
      // The raw reply first goes through NetUtil.decode, and fastjson then maps the result onto
      // type. An exception from either step is logged and ends in the null return.
      object = JSON.parseObject(NetUtil.decode(appContext, response), type);
    }
    catch (Exception e)
    {
      Log.e("IxtetroPlugClient", "JsonParseObject failed!" + e);
      e.printStackTrace();
      object = null;
    }
    // The cast only restores the generic type: parseObject already returns an instance of type or
    // null.
    return (T) object;
  }
  
  /**
   * Sends only the user token; the reply goes to DevicesRequestCallback, which uses DevicesTypeRef
   * for the typed list.
   */
  public final void loadAuthedDevices(String userToken, DeviceListCallback callback)
  {
    JSONObject json = new JSONObject();
    json.put("user_token", userToken);
    this.httpClient.post("http://203.0.113.10:8080/smarthome/shtj/airplug/loadAuthedDevices", json, new DevicesRequestCallback(this, callback));
  }
  
  public final void buildAuthCode(String deviceToken, String userToken, AuthCodeCallback callback)
  {
    JSONObject json = new JSONObject();
    json.put("device_token", deviceToken);
    json.put("user_token", userToken);
    // The level field is always sent as 1; callers cannot choose it.
    json.put("level", Integer.valueOf(1));
    this.httpClient.post("http://203.0.113.10:8080/smarthome/shtj/airplug/buildAuthCode", json, new BuildAuthCodeCallback(this, callback));
  }
  
  public final void grantByCode(String deviceToken, String code, GrantCallback callback)
  {
    JSONObject json = new JSONObject();
    json.put("device_token", deviceToken);
    json.put("code", code);
    this.httpClient.post("http://203.0.113.10:8080/smarthome/shtj/airplug/grantByCode", json, new GrantRequestCallback(this, callback));
  }
  
  /**
   * Associates a remote id, such as one returned by buildAuthCode, with the device token.
   */
  public final void saveDeviceRemote(String deviceToken, String remoteId, SaveRemoteCallback callback)
  {
    JSONObject json = new JSONObject();
    json.put("device_token", deviceToken);
    json.put("remote_id", remoteId);
    this.httpClient.post("http://203.0.113.10:8080/smarthome/shtj/airplug/saveDeviceRemote", json, new SaveRemoteRequestCallback(this, callback));
  }
  
  public final void loadDeviceUsers(String deviceToken, String hostToken, DeviceUsersCallback callback)
  {
    JSONObject json = new JSONObject();
    json.put("device_token", deviceToken);
    json.put("host_token", hostToken);
    this.httpClient.post("http://203.0.113.10:8080/smarthome/shtj/airplug/loadDeviceUsers", json, new UsersRequestCallback(this, callback));
  }
  
  public final void deleteUser(String deviceToken, String hostToken, String userToken, DeleteUserCallback callback)
  {
    JSONObject json = new JSONObject();
    json.put("device_token", deviceToken);
    json.put("host_token", hostToken);
    json.put("user_token", userToken);
    this.httpClient.post("http://203.0.113.10:8080/smarthome/shtj/airplug/deleteUser", json, new DeleteRequestCallback(this, callback));
  }
  
  /**
   * The Wi-Fi name and password travel in the same body as the tokens, under the keys wifi_name
   * and wifi_pw. The whole body is encoded with NetUtil.encode in post before it is sent.
   */
  public final void auth(String deviceToken, String userName, String userToken, String wifiName, String wifiPassword, int group, AuthCallback callback)
  {
    JSONObject json = new JSONObject();
    json.put("device_token", deviceToken);
    json.put("user_name", userName);
    json.put("user_token", userToken);
    json.put("group", Integer.valueOf(group));
    json.put("wifi_name", wifiName);
    json.put("wifi_pw", wifiPassword);
    this.httpClient.post("http://203.0.113.10:8080/smarthome/shtj/airplug/auth", json, new AuthRequestCallback(this, callback));
  }
  
  public final void loadSensorData(String deviceToken, Date start, Date end, SensorDataCallback callback)
  {
    JSONObject json = new JSONObject();
    json.put("device_token", deviceToken);
    // The period is fixed at 10. The start and end Date objects are written in whatever form
    // fastjson's default Date serialization gives when post calls JSON.toJSONString.
    json.put("period", Integer.valueOf(10));
    json.put("start", start);
    json.put("end", end);
    this.httpClient.post("http://203.0.113.10:8080/smarthome/shtj/airplug/loadSensorData", json, new SensorRequestCallback(this, callback));
  }
}
