/*
 * Passes a normal key image, or null when loading failed, to a BitmapCallback together with its
 * key type, on the Looper of the thread that called loadKeyImageForType.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.util.Logger;

final class KeyImageHandler
  extends Handler
{
  final BitmapCallback callback;
  final KeyImageFetcher fetcher;
  final KeyType keyFunction;
  
  KeyImageHandler(KeyImageFetcher fetcher, BitmapCallback callback, KeyType keyType)
  {
    this.fetcher = fetcher;
    this.callback = callback;
    this.keyFunction = keyType;
  }
  
  /**
   * The message carries only the bitmap, so the key type stored at construction is added here.
   */
  @Override
  public final void handleMessage(Message message)
  {
    this.callback.onBitmapLoaded((Bitmap)message.obj, this.keyFunction);
    Logger.debug("KeyImageFetcher", "loadKeyImage....handler...处理异步获取到图片消息，设置目标控件图片");
  }
}
