package com.ixtetro.plug.client;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Decoded reply of the plug cloud: errcode 10000 on success, and the reply's data.
 */
public final class ApiResponse
{
  @JSONField(name="errcode")
  int errcode;
  @JSONField(name="data")
  Object data;
  
  public final int getErrcode()
  {
    return this.errcode;
  }
  
  public final Object getData()
  {
    return this.data;
  }
  
  public final void setErrcode(int errcode)
  {
    this.errcode = errcode;
  }
  
  public final void setData(Object data)
  {
    this.data = data;
  }
}
