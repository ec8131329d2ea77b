/*
 * Sets up the shared Universal Image Loader and displays remote images into ImageViews.
 * getInstance must run before the display methods, because it initialises the loader and builds
 * the display options they read. The configuration uses an unlimited disk cache under
 * imageloader/Cache, keeps one cached size per image in memory and serves the newest requests
 * first. Network downloads go through an overridden downloader that passes each URI through
 * BaseCloudService.serverUrl before fetching.
 */
package com.elnotra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.elnotra.app.IControlApplication;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.ixtetro.icontrol.net.BaseCloudService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoaderHelper
{
  static final ColorDrawable transparentDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);
  /**
   * RGB_565 uses two bytes per pixel and drops alpha, half the memory of ARGB_8888;
   * displayImageWithListener passes these options.
   */
  static DisplayImageOptions rgb565Options;
  static DisplayImageOptions argbOptions;
  private static ImageLoaderHelper instance;
  public static Map<Integer, DisplayImageOptions> optionsCache = new HashMap<Integer, DisplayImageOptions>();
  Context context;
  
  private ImageLoaderHelper(Context context)
  {
    // The cache directory and configuration builder use the context passed in, while the field
    // keeps the application context.
    File cacheDir = StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache");
    this.context = IControlApplication.getAppContext();
    ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
        .denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.LIFO)
        .diskCache(new UnlimitedDiskCache(cacheDir))
        // Images on the app's servers are fetched from the server that the "icontrol.server" setting names.
        .imageDownloader(new BaseImageDownloader(context) {
          @Override
          protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
            return super.getStreamFromNetwork(BaseCloudService.serverUrl(imageUri), extra);
          }
        }).build();
    // Runs only once, because getInstance constructs the helper only while instance is null.
    ImageLoader.getInstance().init(configuration);
  }
  
  public static ImageLoader getImageLoader()
  {
    return ImageLoader.getInstance();
  }
  
  /**
   * Synchronized so concurrent first calls produce one helper and one loader initialisation; both
   * option sets are built on the first call and reused afterwards.
   */
  public static synchronized ImageLoaderHelper getInstance(Context context)
  {
    if (instance == null) {
      instance = new ImageLoaderHelper(context);
    }
    if (rgb565Options == null) {
      // considerExifParams makes the loader apply the image's EXIF orientation when decoding.
      rgb565Options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
          .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }
    if (argbOptions == null) {
      argbOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
          .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }
    return instance;
  }
  
  public static void displayImage(ImageView imageView, String uri)
  {
    displayImageWithListener(imageView, uri, null);
  }
  
  /**
   * Loads asynchronously into the view with the RGB_565 options; listener may be null, as
   * displayImage and showImage pass.
   */
  public static void displayImageWithListener(ImageView imageView, String uri, ImageLoadingListener listener)
  {
    ImageLoader imageLoader = ImageLoader.getInstance();
    imageLoader.displayImage(uri, new ImageViewAware(imageView), rgb565Options, listener);
  }
  
  public static void showImage(ImageView imageView, String uri)
  {
    displayImageWithListener(imageView, uri, null);
  }
}
