/*
 * Callback for an auth-code request: error code, code, remote id and Wi-Fi name.
 */
package com.ixtetro.plug.client;

public abstract interface AuthCodeCallback
{
  public abstract void onResult(int errcode, String code, String remoteId, String wifiName);
}
