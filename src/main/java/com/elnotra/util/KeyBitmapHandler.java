/*
 * Hands a key bitmap for a RemoteKey, from the cache or from KeyImageThread, to its
 * KeyBitmapCallback on the Looper of the thread that called loadKeyImage.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

final class KeyBitmapHandler
  extends Handler
{
  final KeyBitmapCallback callback;
  final KeyImageFetcher fetcher;
  final RemoteKey remoteKey;
  
  KeyBitmapHandler(KeyImageFetcher fetcher, KeyBitmapCallback callback, RemoteKey remoteKey)
  {
    this.fetcher = fetcher;
    this.callback = callback;
    this.remoteKey = remoteKey;
  }
  
  /**
   * obj may be null when nothing was loaded, and the callback receives it unchanged.
   */
  @Override
  public final void handleMessage(Message message)
  {
    KeyBitmapCallback callback = this.callback;
    Bitmap bitmap = (Bitmap)message.obj;
    this.remoteKey.getId();
    callback.onImageLoaded(bitmap);
    Logger.debug("KeyImageFetcher", "loadKeyImage....handler...处理异步获取到图片消息，设置目标控件图片");
  }
}
