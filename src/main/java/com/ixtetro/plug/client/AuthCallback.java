/*
 * Receives the auth errcode, where 10001 marks a failed request or an unreadable reply.
 */
package com.ixtetro.plug.client;

public abstract interface AuthCallback
{
  public abstract void onResult(int errcode);
}
