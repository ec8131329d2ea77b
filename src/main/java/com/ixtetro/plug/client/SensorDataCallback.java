/*
 * Callback for a sensor-data request: error code and device events.
 */
package com.ixtetro.plug.client;

import com.ixtetro.plug.data.PlugDeviceEvent;

import java.util.List;

public abstract interface SensorDataCallback
{
  public abstract void onResult(int errcode, List<PlugDeviceEvent> events);
}
