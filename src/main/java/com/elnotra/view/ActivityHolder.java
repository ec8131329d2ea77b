package com.elnotra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.view.remotelayout.RoundType;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds what key views share: the app context and the round or long-round key backgrounds of
 * each skin, normal and pressed. A skin without background pictures gets a plain drawn shape.
 */
public final class ActivityHolder {

    private static final Map<String, Bitmap> backgrounds = new HashMap<String, Bitmap>();

    private ActivityHolder() {
    }

    public static Context getContext() {
        return IControlApplication.getAppContext();
    }

    public static Bitmap getNormalBackground(RemoteStyle style, int roundType) {
        return getBackground(style, roundType, false);
    }

    public static Bitmap getPressedBackground(RemoteStyle style, int roundType) {
        return getBackground(style, roundType, true);
    }

    private static synchronized Bitmap getBackground(RemoteStyle style, int roundType, boolean pressed) {
        if (style == null) {
            style = RemoteStyle.white;
        }
        String key = style + "&" + roundType + "&" + pressed;
        Bitmap bitmap = backgrounds.get(key);
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }
        KeyImageFetcher fetcher = KeyImageFetcher.getInstance();
        boolean longRound = roundType == RoundType.BASE_LONG_ROUND;
        if (longRound) {
            bitmap = pressed ? fetcher.getStyleSmallBitmap(style) : fetcher.getStyleIconBitmap(style);
        } else {
            bitmap = pressed ? fetcher.getStyleBackground(style) : fetcher.getStyleBitmap(style);
        }
        if (bitmap == null) {
            bitmap = drawShape(style, longRound, pressed);
        }
        backgrounds.put(key, bitmap);
        return bitmap;
    }

    /** Placeholder: a filled circle, or a rounded bar for long keys; pressed is darker. */
    private static Bitmap drawShape(RemoteStyle style, boolean longRound, boolean pressed) {
        int height = 96;
        int width = longRound ? height * 2 : height;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (style == RemoteStyle.black) {
            paint.setColor(pressed ? Color.rgb(90, 90, 90) : Color.rgb(60, 60, 60));
        } else {
            paint.setColor(pressed ? Color.rgb(190, 190, 190) : Color.rgb(230, 230, 230));
        }
        new Canvas(bitmap).drawRoundRect(new RectF(0, 0, width, height), height / 2f, height / 2f, paint);
        return bitmap;
    }
}
