/*
 * Declares the plug-cloud operations. Every method returns void and takes its callback as the last
 * argument. Plugs are named by a deviceToken, and users by a userToken or hostToken.
 */
package com.ixtetro.plug.client;

import java.util.Date;

/**
 * The plug cloud: bound plugs, sharing codes, users of a plug and its sensor history.
 */
public abstract interface PlugApi
{
  public abstract void loadAuthedDevices(String userToken, DeviceListCallback callback);
  
  public abstract void buildAuthCode(String deviceToken, String userToken, AuthCodeCallback callback);
  
  public abstract void grantByCode(String deviceToken, String code, GrantCallback callback);
  
  /**
   * SaveRemoteCallback declares no method, so this call has no way to hand its outcome back to the
   * caller.
   */
  public abstract void saveDeviceRemote(String deviceToken, String remoteId, SaveRemoteCallback callback);
  
  public abstract void loadDeviceUsers(String deviceToken, String hostToken, DeviceUsersCallback callback);
  
  public abstract void deleteUser(String deviceToken, String hostToken, String userToken, DeleteUserCallback callback);
  
  public abstract void auth(String deviceToken, String userName, String userToken, String wifiName, String wifiPassword, int group, AuthCallback callback);
  
  public abstract void loadSensorData(String deviceToken, Date start, Date end, SensorDataCallback callback);
}
