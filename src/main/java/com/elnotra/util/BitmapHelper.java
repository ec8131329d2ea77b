/*
 * Decodes drawable raw resources and byte arrays into bitmaps, then scales, brightens or
 * PNG-encodes them, and paints text labels onto remote-control key images. Two loaders keep
 * decoded bitmaps in one static map keyed by resource id and hand the same instance to every
 * caller. For that reason the drawing methods first copy their input into a mutable ARGB_8888
 * bitmap and leave the source untouched. loadKeyBitmap picks a skin key image, or the plain round
 * background when there is none, and passes it to drawRemoteMark. Stream decodes go through
 * decodeAndClose, which closes the stream however decoding ends.
 */
package com.elnotra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.assistant.icontrol.R;
import com.elnotra.view.ActivityHolder;
import com.elnotra.view.remotelayout.RoundType;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.util.ConfigSaver;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapHelper {
    /**
     * Label colour for the sky and white styles; markColorLight is used for every other style
     * unless drawRemoteMark overrides it with black.
     */
    private static int markColorDark = Color.parseColor("#555555");
    private static int markColorLight = Color.parseColor("#737373");
    /**
     * Shared by loadCachedBitmap and loadFloatButtonBitmap; a hit returns the stored instance
     * itself, not a copy.
     */
    private static LruMap<Integer, Bitmap> bitmapCache = new LruMap<>();

    /**
     * Returns the cached bitmap for resId and decodes it once on a miss as RGB_565. That format
     * uses two bytes per pixel and has no alpha channel, so transparent areas of the resource come
     * out opaque.
     */
    public static Bitmap loadCachedBitmap(int resId, Context context) {
        Bitmap bitmap;
        if((bitmap = bitmapCache.get(resId)) == null) {
            BitmapFactory.Options options;
            (options = new BitmapFactory.Options()).inPreferredConfig = Bitmap.Config.RGB_565;
            // These two flags let older Android versions purge pixel memory and share the input;
            // newer versions ignore them.
            options.inPurgeable = true;
            options.inInputShareable = true;
            bitmap = decodeAndClose(context.getResources().openRawResource(resId), options);
            bitmapCache.put(resId, bitmap);
        }

        return bitmap;
    }

    /**
     * Decodes the welcome background in ARGB_8888 on every call without caching, so each call
     * allocates a new full-size bitmap.
     */
    public static Bitmap loadWelcomeBackground(Context context) {
        BitmapFactory.Options options;
        (options = new BitmapFactory.Options()).inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return decodeAndClose(context.getResources().openRawResource(R.drawable.welcome_bg), options);
    }

    /**
     * Uses the same cache as loadCachedBitmap but decodes in ARGB_8888 to keep transparency. The
     * two methods share keys, so whichever first loads this id fixes the pixel format the other
     * gets back.
     */
    public static Bitmap loadFloatButtonBitmap(Context context) {
        Bitmap bitmap;
        if((bitmap = bitmapCache.get(R.drawable.floatbtn)) == null) {
            BitmapFactory.Options options;
            (options = new BitmapFactory.Options()).inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;

            bitmap = decodeAndClose(context.getResources().openRawResource(R.drawable.floatbtn), options);
            bitmapCache.put(R.drawable.floatbtn, bitmap);
        }

        return bitmap;
    }

    /**
     * Returns a mutable ARGB_8888 copy with red, green and blue multiplied by 1.5 and alpha
     * unchanged. Channels clamp at 255, so 100 becomes 150 and 200 becomes 255.
     */
    public static Bitmap brighten(Bitmap bitmap) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint;
        (paint = new Paint()).setAntiAlias(true);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.reset();
        colorMatrix.setScale(1.5F, 1.5F, 1.5F, 1.0F);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        canvas.drawBitmap(result, 0.0F, 0.0F, paint);
        canvas.save(31);
        canvas.restore();
        return result;
    }

    /**
     * A scale of exactly 1.0 returns the same instance; any other value builds a new filtered
     * bitmap, e.g. 200x100 at 0.5 gives 100x50.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Logger.error("BitmapHelper", "bitmap = " + bitmap + ",scale = " + scale);
        if(scale != 1.0F) {
            Matrix matrix;
            (matrix = new Matrix()).setScale(scale, scale);
            Logger.error("BitmapHelper", "缩放比例：scale=" + scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return bitmap;
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect. Closing a ByteArrayOutputStream
     * does nothing, and its bytes stay readable afterwards.
     */
    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        try {
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stream.toByteArray();
    }

    /**
     * A key image with the mark drawn on it: the skin's picture of the key from the assets
     * (pics/skins/<style>/...) when there is one, else the skin's plain round key background.
     */
    public static Bitmap loadKeyBitmap(Context context, String mark, RemoteStyle remoteStyle, KeyType keyType) {
        Bitmap bitmap = new KeyImageLoader().getKeyImage(keyType, remoteStyle, null);
        if (bitmap == null) {
            bitmap = ActivityHolder.getNormalBackground(remoteStyle, RoundType.BASE_ROUND);
        }
        // The result is always a fresh copy, so neither the skin image nor the background bitmap
        // is drawn on.
        return drawRemoteMark(bitmap, mark, remoteStyle, keyType);
    }

    // Draws the key label centred on a copy of the key bitmap; long labels get a smaller font.
    public static Bitmap drawRemoteMark(Bitmap bitmap, String mark, RemoteStyle remoteStyle, KeyType keyType) {
        // Copying first means a cached or shared source bitmap is never written; with a null mark
        // this plain copy is the result.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if(mark != null) {
            int markLength = StringUtils.getLength(mark);
            // Flag 1 is Paint.ANTI_ALIAS_FLAG.
            Paint paint = new Paint(1);

            if(remoteStyle != RemoteStyle.sky && remoteStyle != RemoteStyle.white) {
                paint.setColor(markColorLight);
            } else {
                paint.setColor(markColorDark);
            }

            // The ocean style and the seven coloured oval keys always get black text, whatever
            // colour the style check above chose.
            if(remoteStyle == RemoteStyle.ocean) {
                paint.setColor(Color.BLACK);
            } else if(keyType == KeyType.base_oval_red
                    || keyType == KeyType.base_oval_orange
                    || keyType == KeyType.base_oval_yellow
                    || keyType == KeyType.base_oval_green
                    || keyType == KeyType.base_oval_blue
                    || keyType == KeyType.base_oval_cyan
                    || keyType == KeyType.base_oval_purple) {
                paint.setColor(Color.BLACK);
            }

            int divide_len;
            float defaultSizeLength;
            int heightRepaired;
            // Memory keys use fixed values. For other keys heightRepaired is markLength / 10 - 1,
            // raised to 4 when below 3: length 30 gives 2 and then 4, 45 gives 3, and 65 gives 5.
            if(keyType == KeyType.memorykey) {
                divide_len = 4;
                defaultSizeLength = 45.0F;
                heightRepaired = 5;
            } else {
                divide_len = 3;
                defaultSizeLength = 40.0F;
                heightRepaired = markLength / 10 - 1;
                heightRepaired = heightRepaired < 3 ? 4 : heightRepaired;
            }

            float centerX = (float)result.getWidth() * 1.0F / 2.0F;
            // The baseline starts slightly above the vertical middle; a height of 100 gives about
            // 48.8.
            float textY = (float)result.getHeight() * 1.0F / 2.05F;
            Logger.warn("BitmapHelper", "defaultSizeLength=" + defaultSizeLength + ",heightRepaired=" + heightRepaired + ",sizeDivider=" + divide_len);
            float mark_size;
            // Long labels shrink with length: width 100 and length 48 give 1000 / 40 = 25 and lift
            // the baseline by about 3.1. Shorter labels get width * 0.8 / divide_len, which is
            // 26.7 for a 100-wide key or 20 for a memory key. Because this branch needs a length
            // of at least 40, markLength - 8 stays positive.
            if((float)markLength >= defaultSizeLength) {
                mark_size = (float)result.getWidth() * 10.0F / (float)(markLength - 8);
                Logger.debug("BitmapHelper", "根据长度适配字体大小:mark_size=" + mark_size);
                textY -= mark_size / 8.0F;
            } else {
                mark_size = (float)result.getWidth() * 0.8F * 1.0F / (float)divide_len;
                Logger.verbose("BitmapHelper", "固定字体大小:mark_size=" + mark_size);
            }

            // Lowers the baseline by a fraction of itself: 48.8 / 4 adds 12.2, giving about 61 on
            // a 100-high key.
            textY += textY / (float)heightRepaired;
            paint.setTextSize(mark_size);
            // With CENTER alignment, centerX marks the middle of the text, so the label is centred
            // horizontally.
            paint.setTextAlign(Paint.Align.CENTER);
            if(mark != null) {
                Logger.debug("BitmapHelper", "mark_str = " + mark);
                Canvas canvas = new Canvas(result);
                // Paints the original pixels onto the copy before the label is drawn over them.
                canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                canvas.drawText(mark, centerX, textY, paint);
                canvas.save(8);
                canvas.restore();
            }
        }

        return result;
    }

    /**
     * Follows the same layout rules as drawRemoteMark, with three differences. The label is always
     * light blue, there is no ocean or oval-key override, and long labels get an extra 0.8 factor,
     * so width 100 and length 48 give 800 / 40 = 20.
     */
    public static Bitmap drawBlueRemoteMark(Bitmap bitmap, String mark, RemoteStyle remoteStyle, KeyType keyType) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if(mark != null) {
            int markLength = StringUtils.getLength(mark);
            Paint paint = new Paint(1);

            if(remoteStyle != RemoteStyle.sky && remoteStyle != RemoteStyle.white) {
                paint.setColor(Color.rgb(107, 191, 255));
            } else {
                paint.setColor(Color.rgb(107, 191, 255));
            }

            int divide_len;
            float defaultSizeLength;
            int heightRepaired;
            if(keyType == KeyType.memorykey) {
                divide_len = 4;
                defaultSizeLength = 45.0F;
                heightRepaired = 5;
            } else {
                divide_len = 3;
                defaultSizeLength = 40.0F;
                heightRepaired = markLength / 10 - 1;
                heightRepaired = heightRepaired < 3 ? 4 : heightRepaired;
            }

            float centerX = (float)result.getWidth() * 1.0F / 2.0F;
            float textY = (float)result.getHeight() * 1.0F / 2.05F;
            Logger.warn("BitmapHelper", "defaultSizeLength=" + defaultSizeLength + ",heightRepaired=" + heightRepaired + ",sizeDivider=" + divide_len);
            float mark_size;
            if((float)markLength >= defaultSizeLength) {
                mark_size = (float)result.getWidth() * 0.8F * 10.0F / (float)(markLength - 8);
                Logger.debug("BitmapHelper", "根据长度适配字体大小:mark_size=" + mark_size);
                textY -= mark_size / 8.0F;
            } else {
                mark_size = (float)result.getWidth() * 0.8F * 1.0F / (float)divide_len;
                Logger.verbose("BitmapHelper", "固定字体大小:mark_size=" + mark_size);
            }

            textY += textY / (float)heightRepaired;
            paint.setTextSize(mark_size);
            paint.setTextAlign(Paint.Align.CENTER);
            if(mark != null) {
                Logger.debug("BitmapHelper", "mark_str = " + mark);
                Canvas canvas = new Canvas(result);
                canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                canvas.drawText(mark, centerX, textY, paint);
                canvas.save(8);
                canvas.restore();
            }
        }

        return result;
    }

    /**
     * Returns null for null input; BitmapFactory also returns null when the bytes are not a
     * decodable image.
     */
    public static Bitmap decodeBytes(byte[] imgData) {
        Bitmap bm = null;
        if (imgData != null) {
            bm = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
            Logger.warn("BitmapHelper", "decodeImg..............imgData.length = " + imgData.length + ",bm = " + bm);
        }

        return bm;
    }

    // Decodes a raw resource with a sample size taken from the smaller of the width and height ratios.
    public static Bitmap decodeSampledRaw(int resId, Context context, int reqWidth, int reqHeight) {
        BitmapFactory.Options boundsOptions;
        (boundsOptions = new BitmapFactory.Options()).inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, boundsOptions);

        int sampleSize;
        int heightRatio;
        // The smaller rounded ratio wins: a 1000x800 image requested at 250x400 gives ratios 4 and
        // 2, so sampling by 2 decodes about 500x400.
        if((heightRatio = Math.round((float)boundsOptions.outHeight / (float)reqHeight)) < (sampleSize = Math.round((float)boundsOptions.outWidth / (float)reqWidth))) {
            sampleSize = heightRatio;
        }

        InputStream stream = context.getResources().openRawResource(resId);
        BitmapFactory.Options options;
        (options = new BitmapFactory.Options()).inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A ratio that rounds to 0, as happens when the image is under half the requested size, is
        // raised to 1, which means full size.
        options.inSampleSize = sampleSize <= 0?1:sampleSize;

        return decodeAndClose(stream, options);
    }

    /**
     * The stream is closed in the finally block whether decoding returns a bitmap, returns null or
     * throws.
     */
    private static Bitmap decodeAndClose(InputStream stream, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            ConfigSaver.closeQuietly(stream);
        }
    }
}
