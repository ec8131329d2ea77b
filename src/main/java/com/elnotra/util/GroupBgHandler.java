/*
 * Delivers a key-group background loaded by GroupBgThread to its GroupBgCallback. The Handler is
 * created inside loadKeyGroupBackground, so the callback runs on that calling thread's Looper.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.elnotra.entity.TempMode.KeyGroup;
import com.ixtetro.icontrol.util.Logger;

final class GroupBgHandler
  extends Handler
{
  final GroupBgCallback callback;
  final KeyGroup groupType;
  final KeyImageFetcher fetcher;
  
  GroupBgHandler(KeyImageFetcher fetcher, KeyGroup keyGroup, GroupBgCallback callback)
  {
    this.fetcher = fetcher;
    this.groupType = keyGroup;
    this.callback = callback;
  }
  
  /**
   * message.obj carries the non-null Bitmap that the loader thread posted.
   */
  @Override
  public final void handleMessage(Message message)
  {
    Logger.debug("KeyImageFetcher", "loadKeyGroupBg....handler...bgCallBack.imageLoaded.....img=" + message.obj + ",groupType=" + this.groupType);
    this.callback.onBitmap((Bitmap)message.obj);
  }
}
