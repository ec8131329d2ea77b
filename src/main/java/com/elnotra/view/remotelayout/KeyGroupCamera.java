/*
 * Builds the camera control group: a full-size background image with one key view centred over it,
 * both sized from the grid cell unit and the group size. The constructor calls setVertex before
 * initViews, so the group's own size and position are set first. Both views start dimmed and
 * disabled, and layoutKey enables them once it receives a key with infrared codes. applyStyle
 * reloads the background and restyles the key when the style changes.
 */
package com.elnotra.view.remotelayout;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnotra.entity.GridPosition;
import com.elnotra.entity.TempMode;
import com.elnotra.util.KeyImageFetcher;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

/**
 * 遥控器布局中的摄像头控制组
 *
 */
public class KeyGroupCamera extends BaseKeyGroup {

    KeyView keyView;

    ImageView cameraBg;

    public KeyGroupCamera(GridPosition vertex, Remote remote, Handler handler) {
        super(vertex, remote, handler);
        Logger.debug("BaseKeyGroup", "KeyGroupCamera.............vertex = " + vertex);
        keyGroupType = TempMode.KeyGroup.KEY_GROUP_CAMERA;
        setVertex(vertex);
        initViews(vertex.getSize());
    }

    @SuppressLint("NewApi")
    @Override
    protected final void initViews(int layoutWidth) {

        keyView = new KeyView(remote, style, handler);
        RelativeLayout.LayoutParams keyParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The key is 5/4 of a unit per size step. With unitSize 30 and size 4 that is 5*30*4/4 =
        // 150 px square, centred in the 300 by 600 px group that setVertex gives.
        keyParams.width = 5 * unitSize * layoutWidth / 4;
        keyParams.height = 5 * unitSize * layoutWidth / 4;
        keyParams.addRule(CENTER_IN_PARENT);
        keyView.setLayoutParams(keyParams);

        cameraBg = new ImageView(getContext());
        LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        cameraBg.setLayoutParams(params);
        // The camera around the shutter opens the timer (intervalometer) screen for its key.
        cameraBg.setOnClickListener(new CameraTimerClickListener(this));
        Bitmap cameraBgBitmap = KeyImageFetcher.getInstance().loadKeyGroupBackground(TempMode.KeyGroup.KEY_GROUP_CAMERA, style, new CameraBackgroundSetterA(this));
        // A null bitmap leaves the background unset here. View.setBackground exists only from API
        // 16, so older versions use setBackgroundDrawable.
        if (cameraBgBitmap != null) {
            if (sdkVersion < 16) {
                cameraBg.setBackgroundDrawable(new BitmapDrawable(getResources(), cameraBgBitmap));
            } else {
                cameraBg.setBackground(new BitmapDrawable(getResources(), cameraBgBitmap));
            }
        }
        // The background is added first, so the key is drawn above it.
        addView(cameraBg);
        addView(keyView);

        // View.setAlpha exists only from API 11, so on older versions the disabled look comes from
        // setEnabled alone.
        if (Build.VERSION.SDK_INT > 10) {
            keyView.setAlpha(0.5f);
            cameraBg.setAlpha(0.5f);
        }
        keyView.setEnabled(false);
        keyViews.add(keyView);
        cameraBg.setEnabled(false);
    }

    @SuppressLint("NewApi")
    @Override
    public final void layoutKey(RemoteKey key) {
        if (key != null) {
            Logger.debug("BaseKeyGroup", "layoutKey.............key = " + key.getKeyType());
            // A key without infrared codes is still assigned but leaves the group dimmed and
            // disabled. The background is enabled only the first time a key with codes arrives.
            if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                if (Build.VERSION.SDK_INT > 10) {
                    keyView.setAlpha(1.0f);
                }
                keyView.setEnabled(true);
                if (!cameraBg.isEnabled()) {
                    if (Build.VERSION.SDK_INT > 10) {
                        cameraBg.setAlpha(1.0f);
                    }
                    cameraBg.setEnabled(true);
                }
            }
            keyView.setKey(key);
        }
    }

    @Override
    public final void applyStyle(RemoteStyle newStyle) {
        // Only a change of style reloads the background, and this call hands the fetcher a
        // different setter object than initViews does.
        if (style != newStyle) {
            style = newStyle;
            Bitmap cameraBgBitmap = KeyImageFetcher.getInstance().loadKeyGroupBackground(TempMode.KeyGroup.KEY_GROUP_CAMERA, newStyle, new CameraBackgroundSetterB(this));
            if (cameraBgBitmap != null) {
                if (sdkVersion < 16) {
                    cameraBg.setBackgroundDrawable(new BitmapDrawable(getResources(), cameraBgBitmap));
                } else {
                    cameraBg.setBackground(new BitmapDrawable(getResources(), cameraBgBitmap));
                }
            }
            keyView.setStyle(newStyle);
        }
    }

    @Override
    public final void setVertex(GridPosition vertex) {
        this.vertex = vertex;
        LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        // For size 4 the group is 10 units wide and 20 units tall, placed row and column units
        // from the parent's top left. Integer division truncates: unitSize 30 and size 3 give a
        // width of 10*30*3/4 = 225.
        layoutParams.width = 10 * unitSize * vertex.getSize() / 4;
        layoutParams.height = 20 * unitSize * vertex.getSize() / 4;
        layoutParams.topMargin = unitSize * vertex.getRow();
        layoutParams.leftMargin = unitSize * vertex.getColumn();
        setLayoutParams(layoutParams);
    }

}
