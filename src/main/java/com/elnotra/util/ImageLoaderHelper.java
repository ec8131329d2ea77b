package com.elnotra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.elnotra.app.IControlApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Sets up the shared image loader once and holds the display options used for it.
 */
public final class ImageLoaderHelper
{
  static final ColorDrawable transparentDrawable = new ColorDrawable(android.R.color.transparent);
  static d_2 rgb565Options;
  static d_2 argbOptions;
  private static ImageLoaderHelper instance;
  public static Map<Integer, d_2> optionsCache = new HashMap<Integer, d_2>();
  Context context;
  
  private ImageLoaderHelper(Context context)
  {
    // The disk cache directory is resolved from the context passed in, while the stored context is
    // always the application one.
    File cacheDir = com.c.a.c.h.a(context, "imageloader/Cache");
    this.context = IControlApplication.getAppContext();
    g_2 configuration = new com.c.a.b.i(context).a().b().d().a(com.c.a.b.a.h.LIFO$2bbc75bd).a(new com.c.a.a.a.a.b_2(cacheDir)).e().c().f();
    // The loader is a process-wide singleton, so this configuration applies to every later
    // getImageLoader caller.
    f_2.a().a(configuration);
  }
  
  public static f_2 getImageLoader()
  {
    return f_2.a();
  }
  
  /**
   * Options are built lazily here. displayImage passes rgb565Options, so getInstance must have run
   * first or null options reach the loader.
   */
  public static synchronized ImageLoaderHelper getInstance(Context context)
  {
    if (instance == null) {
      instance = new ImageLoaderHelper(context);
    }
    if (rgb565Options == null) {
      rgb565Options = new e_2().b().c().a().d().e().f().a(Bitmap.Config.RGB_565).g();
    }
    if (argbOptions == null) {
      argbOptions = new e_2().d().e().a(Bitmap.Config.ARGB_8888).g();
    }
    return instance;
  }
  
  public static void displayImage(ImageView imageView, String uri)
  {
    displayImageWithListener(imageView, uri, null);
  }
  
  public static void displayImageWithListener(ImageView imageView, String uri, com.c.a.b.f.a_2 listener)
  {
    f_2 imageLoader = f_2.a();
    imageLoader.a(uri, new com.c.a.b.e.b_2(imageView), rgb565Options, listener);
  }
  
  /**
   * Same as displayImage.
   */
  public static void showImage(ImageView imageView, String uri)
  {
    displayImageWithListener(imageView, uri, null);
  }
}
