/*
 * Sends every plug API request as a POST form with one body field, "params". That field holds the
 * fastjson text of the request object after NetUtil.encode. The endpoint string is passed through
 * BaseCloudService.serverUrl before sending, and replies and errors go to the given xUtils
 * callback.
 */
package com.ixtetro.plug.client;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixtetro.util.NetUtil;

public final class PlugHttpClient
{
  Context context;
  private HttpUtils httpUtils = new HttpUtils(30000);

  
  public PlugHttpClient(Context context)
  {
    this.context = context;
  }
  
  // Sends the encoded JSON of the given object as the "params" body field.
  public final void post(String url, Object params, RequestCallBack<String> callback)
  {
    try
    {
      RequestParams requestParams = new RequestParams();
      requestParams.addBodyParameter("params", NetUtil.encode(this.context, JSON.toJSONString(params)));
      // The URL is logged only after send returns without throwing.
      this.httpUtils.send(HttpRequest.HttpMethod.POST, com.ixtetro.icontrol.net.BaseCloudService.serverUrl(url), requestParams, callback);
      Log.e("NetUtils", "url:" + url);
      return;
    }
    catch (Exception e)
    {
      // If encoding or sending throws, the callback's onFailure runs at once on the caller's
      // thread with a null HttpException. Implementations must not dereference that argument.
      e.printStackTrace();
      callback.onFailure(null, e.toString());
    }
  }
}
