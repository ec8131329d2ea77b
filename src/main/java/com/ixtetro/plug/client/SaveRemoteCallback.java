package com.ixtetro.plug.client;

/**
 * Handed to saveDeviceRemote by the callers that start the save; they take no result.
 */
public abstract interface SaveRemoteCallback
{
}
