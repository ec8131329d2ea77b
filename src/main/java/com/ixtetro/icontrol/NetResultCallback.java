/*
 * Turns a network result code into a message on the ActivityUser's handler, so the outcome is
 * handled wherever that handler runs. Only code 10000 also updates UserManager.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.net.ResultCodeCallback;

final class NetResultCallback
  implements ResultCodeCallback
{
  final ActivityUser user;
  
  NetResultCallback(ActivityUser paramActivityUser)
  {
    this.user = paramActivityUser;
  }
  
  @Override
  public final void onResult(int paramInt)
  {
    // 10000 sends 1301 and calls handleResultOk. -2 sends 1304, -3 sends 1303 and -4 sends 1305.
    // Any other code, such as -1 or 0, sends 1302.
    switch (paramInt)
    {
    default: 
      this.user.handler.sendMessage(this.user.handler.obtainMessage(1302));
      return;
    case 10000: 
      this.user.handler.sendMessage(this.user.handler.obtainMessage(1301));
      UserManager.getInstance().handleResultOk();
      return;
    case -2: 
      this.user.handler.sendMessage(this.user.handler.obtainMessage(1304));
      return;
    case -3: 
      this.user.handler.sendMessage(this.user.handler.obtainMessage(1303));
      return;
    case -4: 
      this.user.handler.sendMessage(this.user.handler.obtainMessage(1305));
      return;
    }
  }
}
