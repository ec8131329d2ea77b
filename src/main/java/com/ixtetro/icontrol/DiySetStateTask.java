/*
 * Runnable that puts the device into DIY mode, checks it, and posts the result to eventHandler
 * unless the activity has been destroyed.
 */
package com.ixtetro.icontrol;

import android.os.Looper;
import android.os.Message;

import com.elnotra.dev.DevMode;

final class DiySetStateTask
  implements Runnable
{
  final DiyStepTwoActivity activity;

  DiySetStateTask(DiyStepTwoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // Looper.prepare throws if the thread already has a Looper, hence this check.
    if (Looper.myLooper() == null)
      Looper.prepare();
    // switch the device into DIY mode and report the result to the activity's handler
    this.activity.deviceManager.setDevModel(DevMode.diy, false);
    int result = this.activity.deviceManager.checkDevice(DevMode.diy);
    Message message = new Message();
    // A result of 1 becomes what 1; any other result, for example -2, becomes what -1 with arg1
    // set to -2.
    if (result == 1)
    {
      message.what = 1;
    }
    else
    {
      message.arg1 = result;
      message.what = -1;
    }
    if (!this.activity.isDestroyed())
      this.activity.eventHandler.sendMessage(message);
  }
}
