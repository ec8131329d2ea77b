/*
 * Handles the reply to saving a plug's remote id by logging only. A failure logs a fixed message
 * and a reply logs its error code; the outcome is only written to the log.
 */
package com.ixtetro.plug.client;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class SaveRemoteRequestCallback extends RequestCallBack<String>
{
  final PlugClient client;
  private final SaveRemoteCallback callback;
  
  SaveRemoteRequestCallback(PlugClient client, SaveRemoteCallback callback)
  {
    this.client = client;
    this.callback = callback;
  }
  
  @Override
  public final void onFailure(HttpException error, String message)
  {
    Log.e("IxtetroPlugClient", "saveDeviceRemote failed!");
  }
  
  @Override
  public final void onSuccess(ResponseInfo<String> responseInfo)
  {
    ApiResponse response = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
    // A body that cannot be parsed is logged as 10001, the code the other request callbacks report
    // in that case.
    Log.e("IxtetroPlugClient", "saveDeviceRemote errcode:" + (response == null ? 10001 : response.getErrcode()));
  }
}
