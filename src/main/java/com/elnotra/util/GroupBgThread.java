/*
 * Loads one key-group background off the calling thread, stores it in the fetcher's soft-reference
 * cache under the given key and posts it to the handler.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.elnotra.entity.TempMode.KeyGroup;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;

final class GroupBgThread
  extends Thread
{
  final String cacheKey;
  final KeyImageFetcher fetcher;
  final Handler handler;
  final KeyGroup groupType;
  final RemoteStyle style;
  
  GroupBgThread(KeyImageFetcher fetcher, KeyGroup keyGroup, RemoteStyle style, String cacheKey, Handler handler)
  {
    this.fetcher = fetcher;
    this.groupType = keyGroup;
    this.style = style;
    this.cacheKey = cacheKey;
    this.handler = handler;
  }
  
  /**
   * Only a non-null bitmap is cached and posted, so on failure the callback is never called and
   * the caller's earlier null return stands; no recycled check is made here.
   */
  @Override
  public final void run()
  {
    // release() may have cleared styleCache since this thread was started; nothing is loaded then.
    KeyImageLoader loader = this.fetcher.styleCache;
    Bitmap bitmap = loader == null ? null : loader.getKeyGroupBackground(this.groupType, this.style);
    if (bitmap != null)
    {
      Logger.debug("KeyImageFetcher", "异步获取 GroupBg....成功，放入......SoftReference");
      this.fetcher.bitmapCache.put(this.cacheKey, new SoftReference<Bitmap>(bitmap));
      Message message = this.handler.obtainMessage(0, bitmap);
      this.handler.sendMessage(message);
    }
  }
}
