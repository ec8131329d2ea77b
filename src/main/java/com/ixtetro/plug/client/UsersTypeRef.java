/*
 * Subclassing TypeReference keeps List<PlugUser> at runtime for fastjson's typed parsing; holds
 * its owning callback.
 */
package com.ixtetro.plug.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.plug.data.PlugUser;

import java.util.List;

final class UsersTypeRef extends TypeReference<List<PlugUser>>
{
  final UsersRequestCallback owner;
  
  UsersTypeRef(UsersRequestCallback owner)
  {
    this.owner = owner;
  }
}
