/*
 * Runs on the decode thread's looper. Each DECODE message carries one preview frame from
 * CameraManager, with arg1 its width, arg2 its height and obj its YUV bytes. The frame is decoded
 * with the hints from CaptureHandler and answered with DECODE_SUCCEEDED plus the Result, or with
 * DECODE_FAILED.
 */
package com.elnotra.app.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Decodes preview frames (YUV) on the decode thread and tells the capture handler the outcome.
 */
final class DecodeHandler extends Handler {

    private final CaptureHandler captureHandler;
    private final MultiFormatReader reader = new MultiFormatReader();

    DecodeHandler(Looper looper, CaptureHandler captureHandler, Map<DecodeHintType, Object> hints) {
        super(looper);
        this.captureHandler = captureHandler;
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != CaptureHandler.DECODE) {
            return;
        }
        int width = message.arg1;
        int height = message.arg2;
        Result result = null;
        try {
            // The whole frame is scanned, not just the framing square: the crop starts at 0,0,
            // covers the full width and height, and is not flipped horizontally.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) message.obj, width, height,
                    0, 0, width, height, false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            result = null;
        } finally {
            // The reader is reset after every attempt, successful or not, so state from one frame
            // does not carry into the next.
            reader.reset();
        }
        if (result != null) {
            captureHandler.obtainMessage(CaptureHandler.DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            captureHandler.obtainMessage(CaptureHandler.DECODE_FAILED).sendToTarget();
        }
    }
}
