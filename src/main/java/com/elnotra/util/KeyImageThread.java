/*
 * Worker started by loadKeyImage on a cache miss. It fetches the image for the RemoteKey's type
 * with a null remote type, so page keys get no IPTV or STB names, then caches it and posts it to
 * the KeyBitmapHandler.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;

final class KeyImageThread
  extends Thread
{
  final String cacheKey;
  final KeyImageFetcher fetcher;
  final RemoteKey remoteKey;
  final Handler handler;
  final RemoteStyle style;
  
  KeyImageThread(KeyImageFetcher fetcher, RemoteKey remoteKey, RemoteStyle style, String cacheKey, Handler handler)
  {
    this.fetcher = fetcher;
    this.remoteKey = remoteKey;
    this.style = style;
    this.cacheKey = cacheKey;
    this.handler = handler;
  }
  
  @Override
  public final void run()
  {
    Logger.verbose("KeyImageFetcher", "loadKeyImage..##############..开始异步获取按钮海报");
    // release() may have cleared styleCache since this thread was started; nothing is loaded then.
    KeyImageLoader loader = this.fetcher.styleCache;
    Bitmap bitmap = loader == null ? null : loader.getKeyImage(this.remoteKey.getKeyType(), this.style, null);
    // A null or recycled result is not cached, so the next call for this key loads again.
    if ((bitmap != null) && (!bitmap.isRecycled())) {
      this.fetcher.bitmapCache.put(this.cacheKey, new SoftReference<Bitmap>(bitmap));
    }
    Logger.info("KeyImageFetcher", "loadKeyImage..################################..获取到按钮图片...img = " + bitmap);
    Message message = new Message();
    // The bitmap is posted without filtering and in every case, so the callback is always called
    // and receives null when nothing was loaded.
    message.obj = bitmap;
    this.handler.sendMessage(message);
  }
}
