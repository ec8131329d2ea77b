/*
 * Static helpers for files on local storage: copying a stream into a file, opening and decoding
 * files, writing a bitmap as PNG under the app storage path, reading a whole file as GB2312 text,
 * and checking existence or size. The two writers follow the same steps. An existing file is
 * deleted and recreated; otherwise its parent directories are created first. Most helpers report
 * failure by printing the stack trace and returning null (or 0 for size). saveStreamToFile instead
 * lets IOException through.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.util.ConfigSaver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public final class FileUtil
{
  /**
   * Copies input into a new file at path and returns that file; for a null path it closes input
   * and returns null. The path must contain a '/', since the parent directory is cut at the last
   * slash and substring fails otherwise.
   */
  public static File saveStreamToFile(String path, InputStream input)
    throws IOException
  {
    if (path != null)
    {
      File file = new File(path);
      // Deleting first means the copy always starts from an empty file; the parent only needs
      // creating when the file was absent.
      if (file.exists()) {
        file.delete();
      }
      else
      {
        File parentDir = new File(path.substring(0, path.lastIndexOf("/")));
        if (!parentDir.exists()) {
          parentDir.mkdirs();
        }
      }
      file.createNewFile();
      try
      {
        FileOutputStream output = new FileOutputStream(file);
        try
        {
          // The char literal sets a 256-byte buffer; read returns -1 at end of stream, and only
          // the i bytes actually read are written each pass.
          byte[] buffer = new byte['Ā'];
          for (;;)
          {
            int i = input.read(buffer);
            if (i == -1) {
              break;
            }
            output.write(buffer, 0, i);
          }
          output.flush();
        }
        finally
        {
          output.close();
        }
      }
      finally
      {
        input.close();
      }
      return file;
    }
    input.close();
    return null;
  }
  
  /**
   * Returns null when the file is missing or cannot be opened; a returned stream belongs to the
   * caller, who must close it.
   */
  public static InputStream openFileInputStream(String path)
  {
    FileInputStream input = null;
    File file = new File(path);
    if (file.exists()) {
      try
      {
        input = new FileInputStream(file);
        return input;
      }
      catch (FileNotFoundException e)
      {
        e.printStackTrace();
        return input;
      }
    }
    return input;
  }
  
  /**
   * Encodes the bitmap as PNG and writes it to screen/screen_cut.png under the application storage
   * path, replacing any earlier cut. Returns null for a null or recycled bitmap, an unknown
   * storage path or an IOException. When the PNG bytes are null or empty, nothing is written, yet
   * the path is still returned.
   */
  public static String saveScreenCut(Bitmap bitmap)
  {
    if ((bitmap == null) || (bitmap.isRecycled())) {
      return null;
    }
    IControlApplication.getInstance();
    String baseDir = IControlApplication.getStoragePath();
    if (baseDir == null) {
      return null;
    }
    String path = baseDir + "/screen/screen_cut.png";
    byte[] data = BitmapHelper.toPngBytes(bitmap);
    try
    {
      if ((path != null) && (data != null) && (data.length != 0))
      {
        File file = new File(path);
        if (file.exists()) {
          file.delete();
        }
        else
        {
          File parentDir = new File(path.substring(0, path.lastIndexOf("/")));
          if (!parentDir.exists()) {
            parentDir.mkdirs();
          }
        }
        file.createNewFile();
        FileOutputStream output = new FileOutputStream(file);
        try
        {
          output.write(data, 0, data.length);
          output.flush();
        }
        finally
        {
          output.close();
        }
      }
      return path;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * Returns null if the file is missing, cannot be opened or BitmapFactory cannot decode it; the
   * stream is closed in finally either way.
   */
  public static Bitmap decodeBitmapFile(String path)
  {
    Bitmap bitmap = null;
    File file = new File(path);
    if (file.exists()) {
      try
      {
        FileInputStream input = new FileInputStream(file);
        try
        {
          bitmap = BitmapFactory.decodeStream(input);
        }
        finally
        {
          ConfigSaver.closeQuietly(input);
        }
        return bitmap;
      }
      catch (FileNotFoundException e)
      {
        e.printStackTrace();
        return bitmap;
      }
    }
    return bitmap;
  }
  
  /**
   * Reads the whole file into memory through a 1024-byte buffer, then decodes the bytes as GB2312
   * text; any IOException, including a missing file, yields null.
   */
  public static String readTextFile(String path)
  {
    try
    {
      File file = new File(path);
      FileInputStream fileInput = new FileInputStream(file);
      BufferedInputStream bufferedInput = new BufferedInputStream(fileInput);
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      byte[] buffer = new byte['Ѐ'];
      for (;;)
      {
        int i = bufferedInput.read(buffer);
        if (i == -1) {
          break;
        }
        output.write(buffer, 0, i);
      }
      output.flush();
      fileInput.close();
      bufferedInput.close();
      byte[] content = output.toByteArray();
      output.close();
      String text = EncodingUtils.getString(content, "GB2312");
      return text;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * mkdir creates only the last path element, so the parent must already exist; an existing path
   * is left untouched.
   */
  public static void makeDirectory(String path)
  {
    File file = new File(path);
    if (!file.exists()) {
      file.mkdir();
    }
  }
  
  public static boolean fileExists(String path)
  {
    return new File(path).exists();
  }
  
  /**
   * Returns 0 for a missing path or a directory, otherwise the file length in bytes.
   */
  public static long getFileSize(String path)
  {
    File file = new File(path);
    long size = 0L;
    if (file.exists())
    {
      boolean isFile = file.isFile();
      size = 0L;
      if (isFile) {
        size = file.length();
      }
    }
    return size;
  }
}
