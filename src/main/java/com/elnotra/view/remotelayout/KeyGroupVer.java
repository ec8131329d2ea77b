/*
 * Builds a two-key vertical group, top and bottom, on a background image for the group type passed
 * in. The keys and background start dimmed and disabled. layoutKey routes an up-type key to the
 * top view and any other key to the bottom, enabling that view and the background when the key has
 * infrared data. applyStyle reloads the background for keyGroupType and restyles both keys when
 * the style changes. setVertex places the group at the vertex and sizes it 4 by 10 units, scaled
 * by size/4.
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
 * 遥控器布局中的竖排按键组{频道、音量、温度、缩放：上 / 下}
 */
public class KeyGroupVer extends BaseKeyGroup {

    private KeyView topKey;
    private KeyView bottomKey;

    ImageView verBg;

    /**
     * groupType is passed to loadKeyGroupBackground in initViews and applyStyle, so one class
     * serves several up/down pairs.
     */
    public KeyGroupVer(GridPosition vertex, Remote remote, Handler handler, TempMode.KeyGroup groupType) {
        super(vertex, remote, handler);
        Logger.debug("BaseKeyGroup", "KeyGroupVer.............vertex = " + vertex);
        keyGroupType = groupType;
        setVertex(vertex);
        initViews(vertex.getSize());
    }

    @SuppressLint("NewApi")
    @Override
    protected final void initViews(int layoutWidth) {
        topKey = new KeyView(remote, style, handler);
        // Each key is 4 units square and pinned to the top or bottom edge; in a group 10 units
        // high that leaves 2 units between them, for example 60 px at unitSize 30 and size 4.
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(4 * unitSize * layoutWidth / 4, 4 * unitSize * layoutWidth / 4);
        topParams.addRule(ALIGN_PARENT_TOP);
        topParams.addRule(CENTER_HORIZONTAL);
        topKey.setLayoutParams(topParams);

        bottomKey = new KeyView(remote, style, handler);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(4 * unitSize * layoutWidth / 4, 4 * unitSize * layoutWidth / 4);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        bottomParams.addRule(CENTER_HORIZONTAL);
        bottomKey.setLayoutParams(bottomParams);

        verBg = new ImageView(getContext());
        verBg.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only a bitmap returned at once is set here; on null, verBg has no background yet.
        Bitmap bg = KeyImageFetcher.getInstance().loadKeyGroupBackground(keyGroupType, style, new VerBackgroundSetterA(this));
        if (bg != null) {
            if (sdkVersion < 16) {
                verBg.setBackgroundDrawable(new BitmapDrawable(getResources(), bg));
            } else {
                verBg.setBackground(new BitmapDrawable(getResources(), bg));
            }
        }

        // dimmed and disabled until a key with infrared data arrives
        if (Build.VERSION.SDK_INT > 10) {
            topKey.setAlpha(0.5f);
            bottomKey.setAlpha(0.5f);
            verBg.setAlpha(0.5f);
        }
        topKey.setEnabled(false);
        bottomKey.setEnabled(false);
        verBg.setEnabled(false);

        keyViews.add(topKey);
        keyViews.add(bottomKey);
        // The background is added before the keys so it draws beneath them.
        addView(verBg);
        addView(topKey);
        addView(bottomKey);
    }

    @SuppressLint("NewApi")
    @Override
    public final void layoutKey(RemoteKey key) {
        if (key == null) {
            return;
        }
        Logger.debug("BaseKeyGroup", "layoutKey.............key = " + key.getKeyType());
        KeyView target;
        switch (key.getKeyType()) {
            case channel_up:
            case vol_up:
            case temp_up:
            case d_zoom_up:
            case previous:
                target = topKey;
                break;
            // Every key type not listed above, including types outside this group, lands on
            // bottomKey.
            default:
                target = bottomKey;
                break;
        }
        target.setKey(key);
        // Either key with infrared data also lights and enables the shared background.
        if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
            if (Build.VERSION.SDK_INT > 10) {
                target.setAlpha(1.0f);
                verBg.setAlpha(1.0f);
            }
            target.setEnabled(true);
            verBg.setEnabled(true);
        }
    }

    @Override
    public final void applyStyle(RemoteStyle newStyle) {
        // Nothing is done when the style is unchanged.
        if (style != newStyle) {
            style = newStyle;
            Bitmap bg = KeyImageFetcher.getInstance().loadKeyGroupBackground(keyGroupType, newStyle, new VerBackgroundSetterB(this));
            if (bg != null) {
                if (sdkVersion < 16) {
                    verBg.setBackgroundDrawable(new BitmapDrawable(getResources(), bg));
                } else {
                    verBg.setBackground(new BitmapDrawable(getResources(), bg));
                }
            }
            topKey.setStyle(newStyle);
            bottomKey.setStyle(newStyle);
        }
    }

    @Override
    public final void setVertex(GridPosition vertex) {
        this.vertex = vertex;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // The params are null only on the first call, from the constructor; later calls reuse and
        // overwrite them.
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        // 4 units wide and 10 high per size step: size 4 with unitSize 30 gives 120x300 px.
        layoutParams.width = 4 * unitSize * vertex.getSize() / 4;
        layoutParams.height = 10 * unitSize * vertex.getSize() / 4;
        layoutParams.topMargin = unitSize * vertex.getRow();
        layoutParams.leftMargin = unitSize * vertex.getColumn();
        setLayoutParams(layoutParams);
    }

}
