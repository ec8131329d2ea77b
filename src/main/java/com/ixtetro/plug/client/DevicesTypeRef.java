/*
 * Subclassing TypeReference keeps the generic type List<PlugBindingInfo> at runtime so fastjson
 * can build a typed list; also keeps its owning callback.
 */
package com.ixtetro.plug.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.plug.data.PlugBindingInfo;

import java.util.List;

final class DevicesTypeRef extends TypeReference<List<PlugBindingInfo>>
{
  final DevicesRequestCallback owner;
  
  DevicesTypeRef(DevicesRequestCallback owner)
  {
    this.owner = owner;
  }
}
