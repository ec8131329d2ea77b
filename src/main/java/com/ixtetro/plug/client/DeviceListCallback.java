/*
 * Callback for a device-list request: error code and authorized bindings.
 */
package com.ixtetro.plug.client;

import com.ixtetro.plug.data.PlugBindingInfo;

import java.util.List;

public abstract interface DeviceListCallback
{
  public abstract void onResult(int errcode, List<PlugBindingInfo> devices);
}
