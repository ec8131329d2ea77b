/*
 * Worker started by loadKeyImageForType on a cache miss. It fetches the normal image for a key
 * type, style and remote type from KeyImageLoader, caches it under the given key and posts the
 * result to its KeyImageHandler.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;

final class KeyImageLoadThread
  extends Thread
{
  final String cacheKey;
  final KeyImageFetcher fetcher;
  final Handler handler;
  final KeyType keyFunction;
  final RemoteType remoteType;
  final RemoteStyle style;
  
  KeyImageLoadThread(KeyImageFetcher fetcher, KeyType keyType, RemoteStyle style, RemoteType remoteType, String cacheKey, Handler handler)
  {
    this.fetcher = fetcher;
    this.keyFunction = keyType;
    this.style = style;
    this.remoteType = remoteType;
    this.cacheKey = cacheKey;
    this.handler = handler;
  }
  
  @Override
  public final void run()
  {
    Logger.error("KeyImageFetcher", "loadKeyImage..##############..开始异步获取按钮图片............keyType = " + this.keyFunction);
    // release() may have cleared styleCache since this thread was started; nothing is loaded then.
    KeyImageLoader loader = this.fetcher.styleCache;
    Bitmap bitmap = loader == null ? null : loader.getKeyImage(this.keyFunction, this.style, this.remoteType);
    // Only a non-null, unrecycled bitmap enters the cache, so a failed load leaves the key absent
    // and the next call retries.
    if ((bitmap != null) && (!bitmap.isRecycled())) {
      this.fetcher.bitmapCache.put(this.cacheKey, new SoftReference<Bitmap>(bitmap));
    }
    Message message = new Message();
    // The same test is repeated so that a recycled bitmap is sent as null; a message is posted in
    // every case, so the callback fires once.
    message.obj = ((bitmap != null) && (!bitmap.isRecycled())) ? bitmap : null;
    this.handler.sendMessage(message);
  }
}
