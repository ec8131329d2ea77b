/*
 * Turns the reply of a sensor-history request into a SensorDataCallback result. A failed
 * transport, or a body for which PlugClient.parseResponse returns null, gives 10001 with null. Any
 * other code is passed through, with data only for 10000.
 */
package com.ixtetro.plug.client;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class SensorRequestCallback extends RequestCallBack<String>
{
  final PlugClient client;
  private final SensorDataCallback callback;
  
  SensorRequestCallback(PlugClient client, SensorDataCallback callback)
  {
    this.client = client;
    this.callback = callback;
  }
  
  @Override
  public final void onFailure(HttpException error, String message)
  {
    Log.e("IxtetroPlugClient", "loadSensorData failed!");
    this.callback.onResult(10001, null);
  }
  
  @Override
  public final void onSuccess(ResponseInfo<String> responseInfo)
  {
    ApiResponse response = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
    int errcode = response == null ? 10001 : response.getErrcode();
    Log.e("IxtetroPlugClient", "loadSensorData errcode:" + errcode);
    // A null response was already mapped to 10001, so getData() here is never called on null.
    if ((errcode == 10000) && (response.getData() != null))
    {
      // The data is serialized back to JSON and parsed again with SensorDataTypeRef. This gives
      // data of the type it describes, instead of the form the ApiResponse parse left it in.
      this.callback.onResult(errcode, JSON.parseObject(JSON.toJSONString(response.getData()), new SensorDataTypeRef(this)));
    }
    else
    {
      this.callback.onResult(errcode, null);
    }
  }
}
