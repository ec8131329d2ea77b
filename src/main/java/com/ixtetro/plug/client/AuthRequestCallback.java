/*
 * Adapts an xUtils string request for auth to an AuthCallback, and each outcome calls onResult
 * once: with the server's errcode, or with 10001 when the request fails or the reply cannot be
 * parsed.
 */
package com.ixtetro.plug.client;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class AuthRequestCallback extends RequestCallBack<String>
{
  final PlugClient client;
  private final AuthCallback callback;
  
  AuthRequestCallback(PlugClient client, AuthCallback callback)
  {
    this.client = client;
    this.callback = callback;
  }
  
  @Override
  public final void onFailure(HttpException error, String message)
  {
    Log.e("IxtetroPlugClient", "auth failed!");
    this.callback.onResult(10001);
  }
  
  @Override
  public final void onSuccess(ResponseInfo<String> responseInfo)
  {
    // A null parse result is reported as 10001, the same code as a transport failure.
    ApiResponse response = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
    int errcode = response == null ? 10001 : response.getErrcode();
    Log.e("IxtetroPlugClient", "auth errcode:" + errcode);
    this.callback.onResult(errcode);
  }
}
