/*
 * Turns the HTTP reply to an auth-code request into one AuthCodeCallback result. A reply that
 * parses with errcode 10000 yields the code, remote id and Wi-Fi name from its data object. Any
 * other errcode is passed through with null fields.
 */
package com.ixtetro.plug.client;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class BuildAuthCodeCallback extends RequestCallBack<String>
{
  final PlugClient client;
  private final AuthCodeCallback callback;
  
  BuildAuthCodeCallback(PlugClient client, AuthCodeCallback callback)
  {
    this.client = client;
    this.callback = callback;
  }
  
  @Override
  public final void onFailure(HttpException error, String message)
  {
    Log.e("IxtetroPlugClient", "buildAuthenCode failed!");
    // Transport errors land here, and so do exceptions raised inside PlugHttpClient.post, which
    // calls this with a null error; both report 10001.
    this.callback.onResult(10001, null, null, null);
  }
  
  @Override
  public final void onSuccess(ResponseInfo<String> responseInfo)
  {
    ApiResponse response = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
    if ((response != null) && (response.getErrcode() == 10000))
    {
      JSONObject data = (JSONObject)response.getData();
      Log.e("IxtetroPlugClient", "buildAuthenCode success code:" + data);
      // A key missing from data comes back as null from getString, so a 10000 result can still
      // carry null fields.
      String code = data.getString("code");
      String remoteId = data.getString("remote_id");
      String wifiName = data.getString("wifi_name");
      Log.e("IxtetroPlugClient", "buildAuthenCode success code:" + code + ",remote_id:" + remoteId + ",wifi_name:" + wifiName);
      this.callback.onResult(10000, code, remoteId, wifiName);
    }
    else
    {
      Log.e("IxtetroPlugClient", "buildAuthenCode failed!errcode:" + (response == null ? "null" : Integer.valueOf(response.getErrcode())));
      // A null response means parseResponse failed to decode or parse, which is reported with the
      // same 10001 as a network failure.
      this.callback.onResult(response == null ? 10001 : response.getErrcode(), null, null, null);
    }
  }
}
