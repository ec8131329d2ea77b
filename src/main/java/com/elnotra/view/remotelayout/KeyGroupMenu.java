/*
 * Lays out five KeyViews (up, down, left, right and ok) as a cross over a background image inside
 * a square group. Each key starts at half alpha and disabled; layoutKey binds an incoming remote
 * key to the view for its menu type and lights it up only when the key has infrared data.
 * applyStyle swaps the background and restyles every key when the style changes. setVertex sizes
 * the group at 12 units scaled by size/4 and places it at the vertex's row and column.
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
 * 遥控器布局中的菜单按键组{上、下、左、右、OK}，排成十字
 */
public class KeyGroupMenu extends BaseKeyGroup {

    private KeyView upKey;
    private KeyView downKey;
    private KeyView leftKey;
    private KeyView rightKey;
    private KeyView okKey;

    ImageView menuBg;

    public KeyGroupMenu(GridPosition vertex, Remote remote, Handler handler) {
        super(vertex, remote, handler);
        Logger.debug("BaseKeyGroup", "KeyGroupMenu.............vertex = " + vertex);
        keyGroupType = TempMode.KeyGroup.KEY_GROUP_MENU;
        setVertex(vertex);
        initViews(vertex.getSize());
    }

    /**
     * The two rules pin the key to one edge or to the centre of the group; the key stays dimmed
     * and disabled until layoutKey enables it.
     */
    private KeyView addKey(int size, int rule1, int rule2) {
        KeyView keyView = new KeyView(remote, style, handler);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(rule1);
        params.addRule(rule2);
        keyView.setLayoutParams(params);
        // setAlpha exists only from API 11, so older devices show the keys at full opacity while
        // they are still disabled.
        if (Build.VERSION.SDK_INT > 10) {
            keyView.setAlpha(0.5f);
        }
        keyView.setEnabled(false);
        keyViews.add(keyView);
        return keyView;
    }

    @SuppressLint("NewApi")
    @Override
    protected final void initViews(int layoutWidth) {
        // Each key is 4 units square at the arms and centre of a 12 unit cross.
        int keySize = 4 * unitSize * layoutWidth / 4;
        menuBg = new ImageView(getContext());
        menuBg.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only a bitmap returned at once is set here; a null result leaves menuBg without a
        // background at this point.
        Bitmap bg = KeyImageFetcher.getInstance().loadKeyGroupBackground(TempMode.KeyGroup.KEY_GROUP_MENU, style, new MenuBackgroundSetterA(this));
        if (bg != null) {
            // setBackground needs API 16, so older versions use setBackgroundDrawable.
            if (sdkVersion < 16) {
                menuBg.setBackgroundDrawable(new BitmapDrawable(getResources(), bg));
            } else {
                menuBg.setBackground(new BitmapDrawable(getResources(), bg));
            }
        }
        // The background is added first so the keys draw on top of it.
        addView(menuBg);
        upKey = addKey(keySize, ALIGN_PARENT_TOP, CENTER_HORIZONTAL);
        downKey = addKey(keySize, ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL);
        leftKey = addKey(keySize, ALIGN_PARENT_LEFT, CENTER_VERTICAL);
        rightKey = addKey(keySize, ALIGN_PARENT_RIGHT, CENTER_VERTICAL);
        okKey = addKey(keySize, CENTER_IN_PARENT, CENTER_IN_PARENT);
        for (KeyView keyView : keyViews) {
            addView(keyView);
        }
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
            case menu_up:
                target = upKey;
                break;
            case menu_down:
                target = downKey;
                break;
            case menu_left:
                target = leftKey;
                break;
            case menu_right:
                target = rightKey;
                break;
            case menu_ok:
                target = okKey;
                break;
            // Keys that are not menu keys are ignored.
            default:
                return;
        }
        target.setKey(key);
        // A key without infrared data is still stored, but its view keeps its earlier alpha and
        // enabled state.
        if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
            if (Build.VERSION.SDK_INT > 10) {
                target.setAlpha(1.0f);
            }
            target.setEnabled(true);
        }
    }

    @Override
    public final void applyStyle(RemoteStyle newStyle) {
        // An unchanged style does nothing, so repeated calls do not reload images.
        if (style != newStyle) {
            style = newStyle;
            Bitmap bg = KeyImageFetcher.getInstance().loadKeyGroupBackground(TempMode.KeyGroup.KEY_GROUP_MENU, newStyle, new MenuBackgroundSetterB(this));
            if (bg != null) {
                if (sdkVersion < 16) {
                    menuBg.setBackgroundDrawable(new BitmapDrawable(getResources(), bg));
                } else {
                    menuBg.setBackground(new BitmapDrawable(getResources(), bg));
                }
            }
            for (KeyView keyView : keyViews) {
                keyView.setStyle(newStyle);
            }
        }
    }

    @Override
    public final void setVertex(GridPosition vertex) {
        this.vertex = vertex;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // On the first call, from the constructor, the group has no params yet; later calls edit
        // the existing object.
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        // unitSize 30 and size 4 give a 360 px square; size 3 gives 270 px.
        layoutParams.width = 12 * unitSize * vertex.getSize() / 4;
        layoutParams.height = 12 * unitSize * vertex.getSize() / 4;
        layoutParams.topMargin = unitSize * vertex.getRow();
        layoutParams.leftMargin = unitSize * vertex.getColumn();
        setLayoutParams(layoutParams);
    }

}
