/*
 * Callback for deleteUser; it receives only an error code and no data.
 */
package com.ixtetro.plug.client;

public abstract interface DeleteUserCallback
{
  public abstract void onResult(int errcode);
}
