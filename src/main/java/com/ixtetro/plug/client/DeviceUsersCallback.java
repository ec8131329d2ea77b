/*
 * Callback for a device-users request: error code and the device's users.
 */
package com.ixtetro.plug.client;

import com.ixtetro.plug.data.PlugUser;

import java.util.List;

public abstract interface DeviceUsersCallback
{
  public abstract void onResult(int errcode, List<PlugUser> users);
}
