package com.ixtetro.plug.client;

/**
 * Result of granting a shared plug by its code; on success the data is the plug's wifi password.
 */
public abstract interface GrantCallback
{
  public abstract void onResult(int errcode, String data);
}
