/*
 * Builds a horizontal pair of keys, left and right, over a shared full-size background, all sized
 * from the grid cell unit and the group size. The constructor sets the group's bounds with
 * setVertex and then creates the views; both keys and the background start dimmed and disabled.
 * layoutKey routes pause, rewind and top keys to the left view and stop, forward and bottom keys
 * to the right view. It enables a view, and the shared background, when that view's key has
 * infrared codes. applyStyle reloads the background and restyles both keys.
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
 * 遥控器布局中的顶部和底部控制组{暂停、快退、上 / 停止、快进、下}
 *
 */
public class KeyGroupHoz extends BaseKeyGroup {

    /**
     * 顶部或者底部按键组包括2个按键，这里我们不采用页面上的布局，全部采用代码中精确进行layout
     */
    private KeyView leftKey;
    private KeyView rightKey;

    /**
     * The background behind both keys; it is enabled together with whichever key is enabled first.
     */
    ImageView playStopBg;

    public KeyGroupHoz(GridPosition vertex, Remote remote, Handler handler) {
        super(vertex, remote, handler);
        Logger.debug("BaseKeyGroup", "KeyGroupMenu.............vertex = " + vertex);
        keyGroupType = TempMode.KeyGroup.KEY_GROUP_HOZ_TOP_BOTTOM;
        setVertex(vertex);
        initViews(vertex.getSize());
    }

    @SuppressLint("NewApi")
    @Override
    protected final void initViews(int layoutWidth) {

        leftKey = new KeyView(remote, style, handler);
        RelativeLayout.LayoutParams leftKeyParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Each key is a square one unit wide per size step, pinned to its side and centred
        // vertically. With unitSize 30 and size 4 the keys are 120 px, and the 300 by 120 px group
        // leaves 60 px between them.
        leftKeyParams.width = 4 * unitSize * layoutWidth / 4;
        leftKeyParams.height = 4 * unitSize * layoutWidth / 4;
        leftKeyParams.addRule(ALIGN_PARENT_LEFT);
        leftKeyParams.addRule(CENTER_VERTICAL);
        leftKey.setLayoutParams(leftKeyParams);

        rightKey = new KeyView(remote, style, handler);
        RelativeLayout.LayoutParams rightKeyParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightKeyParams.width = 4 * unitSize * layoutWidth / 4;
        rightKeyParams.height = 4 * unitSize * layoutWidth / 4;
        rightKeyParams.addRule(ALIGN_PARENT_RIGHT);
        rightKeyParams.addRule(CENTER_VERTICAL);
        rightKey.setLayoutParams(rightKeyParams);

        playStopBg = new ImageView(getContext());
        LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        playStopBg.setLayoutParams(params);
        Bitmap playOrStopBg = KeyImageFetcher.getInstance().loadKeyGroupBackground(TempMode.KeyGroup.KEY_GROUP_HOZ_PLAY_STOP, style, new HozBackgroundSetterA(this));
        // A null bitmap leaves the background unset. setBackground exists only from API 16, so
        // older versions call setBackgroundDrawable.
        if (playOrStopBg != null) {
            if (sdkVersion < 16) {
                playStopBg.setBackgroundDrawable(new BitmapDrawable(getResources(), playOrStopBg));
            } else {
                playStopBg.setBackground(new BitmapDrawable(getResources(), playOrStopBg));
            }
        }

        // setAlpha needs API 11, so older versions show the disabled state through setEnabled
        // only.
        if (Build.VERSION.SDK_INT > 10) {
            leftKey.setAlpha(0.5f);
            rightKey.setAlpha(0.5f);
            playStopBg.setAlpha(0.5f);
        }
        leftKey.setEnabled(false);
        rightKey.setEnabled(false);
        playStopBg.setEnabled(false);

        // Both keys join keyViews, the same list the camera group adds its single key to.
        keyViews.add(leftKey);
        keyViews.add(rightKey);
        // The background is added before both keys, so the keys draw on top of it.
        addView(playStopBg);
        addView(leftKey);
        addView(rightKey);
    }

    @SuppressLint("NewApi")
    @Override
    public final void layoutKey(RemoteKey key) {
        if (key != null) {
            Logger.debug("BaseKeyGroup", "layoutKey.............key = " + key.getKeyType());
            // Key types not listed here fall to default and are ignored, leaving both views
            // unchanged.
            switch (key.getKeyType()) {
                case pause:
                case rewind:
                case top:
                    leftKey.setKey(key);
                    // The key is assigned even without infrared codes, but the view then stays
                    // dimmed and disabled.
                    if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                        if (Build.VERSION.SDK_INT > 10) {
                            leftKey.setAlpha(1.0f);
                        }
                        leftKey.setEnabled(true);
                        // The background is shared, so whichever side first gets codes enables it,
                        // and the other side skips this step.
                        if (!playStopBg.isEnabled()) {
                            if (Build.VERSION.SDK_INT > 10) {
                                playStopBg.setAlpha(1.0f);
                            }
                            playStopBg.setEnabled(true);
                        }
                    }
                    break;
                case stop:
                case forward:
                case bottom:
                    rightKey.setKey(key);
                    if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                        if (Build.VERSION.SDK_INT > 10) {
                            rightKey.setAlpha(1.0f);
                        }
                        rightKey.setEnabled(true);
                        if (!playStopBg.isEnabled()) {
                            if (Build.VERSION.SDK_INT > 10) {
                                playStopBg.setAlpha(1.0f);
                            }
                            playStopBg.setEnabled(true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void applyStyle(RemoteStyle newStyle) {
        // Only a change of style does anything; an unchanged style keeps the current background
        // and key styles.
        if (style != newStyle) {
            style = newStyle;
            Bitmap playOrStopBg = KeyImageFetcher.getInstance().loadKeyGroupBackground(TempMode.KeyGroup.KEY_GROUP_HOZ_PLAY_STOP, newStyle, new HozBackgroundSetterB(this));
            if (playOrStopBg != null) {
                if (sdkVersion < 16) {
                    playStopBg.setBackgroundDrawable(new BitmapDrawable(getResources(), playOrStopBg));
                } else {
                    playStopBg.setBackground(new BitmapDrawable(getResources(), playOrStopBg));
                }
            }
            leftKey.setStyle(newStyle);
            rightKey.setStyle(newStyle);
        }
    }

    @Override
    public final void setVertex(GridPosition vertex) {
        this.vertex = vertex;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        // For size 4 the group is 10 units wide and 4 units tall, the same height as a key.
        // Integer division applies: size 3 with unitSize 30 gives 225 by 90 px.
        layoutParams.width = 10 * unitSize * vertex.getSize() / 4;
        layoutParams.height = 4 * unitSize * vertex.getSize() / 4;
        layoutParams.topMargin = unitSize * vertex.getRow();
        layoutParams.leftMargin = unitSize * vertex.getColumn();
        setLayoutParams(layoutParams);
    }

}
