/*
 * Drives the QR scan loop between the camera, a decode thread and the scan activity. The
 * constructor builds the decoding hints, starts a worker HandlerThread with a DecodeHandler on its
 * looper, and asks for the first preview frame. CameraManager hands that frame to the
 * DecodeHandler, which answers this handler with DECODE_SUCCEEDED or DECODE_FAILED. A failure asks
 * for another frame, while a success stops the loop and passes the Result to the activity;
 * R.id.restart_preview starts the loop again. The camera must already be opened through
 * CameraManager, and quit stops the preview and the worker thread.
 */
package com.elnotra.app.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.assistant.icontrol.R;
import com.elnotra.app.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.ixtetro.icontrol.WifiPlugScanActivity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan: asks the camera for preview frames, has them decoded on a worker thread, and
 * hands the first code found to the activity. R.id.restart_preview starts scanning again.
 */
public final class CaptureHandler extends Handler {

    /**
     * Message codes shared with DecodeHandler, which posts and checks them from the same package.
     */
    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;

    private final WifiPlugScanActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * True from a frame request until the first success; results that arrive while it is false,
     * after a success or after quit, are ignored.
     */
    private boolean scanning;

    public CaptureHandler(WifiPlugScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, hints);
        CameraManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    private void restartPreviewAndDecode() {
        scanning = true;
        CameraManager.getInstance().startPreview();
        CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == DECODE_SUCCEEDED && scanning) {
            scanning = false;
            activity.handleDecode((Result) message.obj);
        } else if (message.what == DECODE_FAILED && scanning) {
            CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    public void quit() {
        scanning = false;
        CameraManager.getInstance().stopPreview();
        decodeThread.quit();
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
