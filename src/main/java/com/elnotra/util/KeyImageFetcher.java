/*
 * Process-wide cache and dispatcher for remote-control key images. Each key-image load method
 * builds a string key from style and key type, then looks it up in a synchronized map of soft
 * references. On a live, unrecycled hit it posts the bitmap to a new Handler. On a miss it starts
 * a worker thread that asks KeyImageLoader, stores the result in the map and posts it to the same
 * Handler. Callbacks therefore arrive on the caller's Looper even for a hit, so the caller needs a
 * Looper.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.elnotra.entity.TempMode.KeyGroup;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KeyImageFetcher
{
  // Synchronized, since the loader threads put their results while the calling thread reads it.
  Map<String, SoftReference<Bitmap>> bitmapCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
  private static KeyImageFetcher instance;
  /**
   * Produces the actual images for key types, groups and style bases; worker threads read this
   * field and load nothing once release has set it to null.
   */
  KeyImageLoader styleCache = new KeyImageLoader();
  
  private KeyImageFetcher() {}
  
  /**
   * Synchronized lazy singleton; after release, the next call builds a new fetcher with an empty
   * cache.
   */
  public static synchronized KeyImageFetcher getInstance()
  {
    if (instance == null) {
      instance = new KeyImageFetcher();
    }
    return instance;
  }
  
  // IPTV and STB page keys use their own image names
  private static String buildCacheKey(KeyType keyType, RemoteType remoteType, RemoteStyle style)
  {
    // The default is style, '&', key type. For IPTV with previous it becomes style +
    // "&iptv_page_up", and for STB with next style + "&stb_page_down". Any other remote type,
    // including null, keeps the default.
    String key = style.toString() + "&" + keyType.toString();
    if (remoteType == RemoteType.IPTV)
    {
      if (keyType == KeyType.previous) {
        key = style.toString() + "&iptv_page_up";
      }
      if (keyType == KeyType.next) {
        key = style.toString() + "&iptv_page_down";
      }
      return key;
    }
    if (remoteType == RemoteType.STB)
    {
      if (keyType == KeyType.previous) {
        key = style.toString() + "&stb_page_up";
      }
      if (keyType == KeyType.next) {
        key = style.toString() + "&stb_page_down";
      }
      return key;
    }
    return key;
  }
  
  public final Bitmap getStyleSmallBitmap(RemoteStyle style)
  {
    return this.styleCache.getBaseLongPressedImage(style);
  }
  
  public final Bitmap getStyleIconBitmap(RemoteStyle style)
  {
    return this.styleCache.getBaseLongImage(style);
  }
  
  public final Bitmap getStyleBitmap(RemoteStyle style)
  {
    return this.styleCache.getBaseRoundImage(style);
  }
  
  /**
   * Returns without any callback when the key, its type or its id is null; a null style falls back
   * to white. The cache key is style&type with no remote-type mapping, so it shares entries with
   * loadKeyImageForType called with a null remote type.
   */
  public final void loadKeyImage(RemoteKey remoteKey, RemoteStyle style, KeyBitmapCallback callback)
  {
    Logger.debug("KeyImageFetcher", "loadKeyImage....#############.....key = " + remoteKey + ",style = " + style);
    if ((remoteKey == null) || (remoteKey.getKeyType() == null)) {
      return;
    }
    if (remoteKey.getId() == null) {
      return;
    }
    if (style == null) {
      style = RemoteStyle.white;
    }
    String key = style.toString() + "&" + remoteKey.getKeyType().toString();
    KeyBitmapHandler handler = new KeyBitmapHandler(this, callback, remoteKey);
    // A cleared soft reference or a recycled bitmap counts as a miss and triggers a reload; two
    // calls that miss on the same key each start a thread, and the later put wins.
    if (this.bitmapCache.containsKey(key))
    {
      Bitmap bitmap = this.bitmapCache.get(key).get();
      if ((bitmap != null) && (!bitmap.isRecycled()))
      {
        // Posting through the handler instead of calling back directly keeps hit and miss delivery
        // alike: asynchronous, on the caller's Looper.
        Message message = new Message();
        message.obj = bitmap;
        handler.sendMessage(message);
        return;
      }
    }
    new KeyImageThread(this, remoteKey, style, key, handler).start();
  }
  
  /**
   * Passes a null remote type, so page keys never get the IPTV or STB image names.
   */
  public final void loadKeyImageWithCallback(KeyType keyType, RemoteStyle style, BitmapCallback callback)
  {
    loadKeyImageForType(keyType, style, null, callback);
  }
  
  /**
   * Returns without a callback for a null key type; a null style falls back to white, and page
   * keys are mapped per remote type by buildCacheKey.
   */
  public final void loadKeyImageForType(KeyType keyType, RemoteStyle style, RemoteType remoteType, BitmapCallback callback)
  {
    Logger.debug("KeyImageFetcher", "loadKeyImage....#############.....keyType = " + keyType + ",style = " + style);
    if (keyType == null) {
      return;
    }
    if (style == null) {
      style = RemoteStyle.white;
    }
    String key = buildCacheKey(keyType, remoteType, style);
    KeyImageHandler handler = new KeyImageHandler(this, callback, keyType);
    if (this.bitmapCache.containsKey(key))
    {
      Bitmap bitmap = this.bitmapCache.get(key).get();
      if ((bitmap != null) && (!bitmap.isRecycled()))
      {
        Logger.info("KeyImageFetcher", "loadKeyImage..##############..从缓存中获取到按钮图片............keyType = " + keyType);
        Message message = new Message();
        message.obj = bitmap;
        handler.sendMessage(message);
        return;
      }
    }
    // The worker posts in every case, null on failure, so the callback runs once per accepted
    // call.
    new KeyImageLoadThread(this, keyType, style, remoteType, key, handler).start();
  }
  
  /**
   * Same flow as loadKeyImageForType but for the pressed image; the "pressed" suffix keeps its
   * entry apart, e.g. style&iptv_page_uppressed for an IPTV previous key.
   */
  public final void loadPressedKeyImage(KeyType keyType, RemoteStyle style, RemoteType remoteType, BitmapCallback callback)
  {
    Logger.debug("KeyImageFetcher", "loadKeyImage....#############.....keyType = " + keyType + ",style = " + style);
    if (keyType == null) {
      return;
    }
    if (style == null) {
      style = RemoteStyle.white;
    }
    String key = buildCacheKey(keyType, remoteType, style) + "pressed";
    PressedKeyImageHandler handler = new PressedKeyImageHandler(this, callback, keyType);
    if (this.bitmapCache.containsKey(key))
    {
      Bitmap bitmap = this.bitmapCache.get(key).get();
      if ((bitmap != null) && (!bitmap.isRecycled()))
      {
        Logger.info("KeyImageFetcher", "loadKeyImage..##############..从缓存中获取到按钮图片............keyType = " + keyType);
        Message message = new Message();
        message.obj = bitmap;
        handler.sendMessage(message);
        return;
      }
    }
    new PressedKeyImageThread(this, keyType, style, remoteType, key, handler).start();
  }
  
  public final Bitmap getStyleBackground(RemoteStyle style)
  {
    return this.styleCache.getBaseRoundPressedImage(style);
  }
  
  // Returns the cached background at once; otherwise loads it in the background and returns null
  public final Bitmap loadKeyGroupBackground(KeyGroup keyGroup, RemoteStyle style, GroupBgCallback callback)
  {
    // Unlike the key loaders, a hit is returned directly and the callback is not called; the
    // callback fires only later for a loaded background, and never if loading fails.
    Logger.debug("KeyImageFetcher", "loadKeyGroupBg....#############.....keyType = " + keyGroup + ",style = " + style);
    if (keyGroup == null) {
      return null;
    }
    if (style == null) {
      style = RemoteStyle.white;
    }
    String key = style.toString() + "&" + keyGroup.toString();
    if (this.bitmapCache.containsKey(key))
    {
      SoftReference<Bitmap> reference = this.bitmapCache.get(key);
      Logger.debug("KeyImageFetcher", "loadKeyGroupBg....softReference = " + reference);
      Bitmap bitmap = reference.get();
      if ((bitmap != null) && (!bitmap.isRecycled())) {
        return bitmap;
      }
    }
    GroupBgHandler handler = new GroupBgHandler(this, keyGroup, callback);
    new GroupBgThread(this, keyGroup, style, key, handler).start();
    return null;
  }
  
  /**
   * Clears the cached references and drops both the singleton and the loader; threads already
   * running then load nothing, and a later getInstance returns a fresh fetcher.
   */
  public final void release()
  {
    if (this.bitmapCache != null) {
      this.bitmapCache.clear();
    }
    instance = null;
    this.styleCache = null;
  }
}
