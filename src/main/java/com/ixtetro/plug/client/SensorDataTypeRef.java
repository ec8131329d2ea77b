/*
 * Subclassing TypeReference keeps List<PlugDeviceEvent> at runtime for fastjson's typed parsing;
 * also keeps its owning callback.
 */
package com.ixtetro.plug.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.plug.data.PlugDeviceEvent;

import java.util.List;

final class SensorDataTypeRef extends TypeReference<List<PlugDeviceEvent>>
{
  final SensorRequestCallback owner;

  SensorDataTypeRef(SensorRequestCallback owner)
  {
    this.owner = owner;
  }
}
