/*
 * Renders one remote-control key as an image button and turns its touches and clicks into remote
 * sends or handler messages. setKey stores the key, and refreshKeyView picks backgrounds, requests
 * the normal and pressed images through KeyImageFetcher callbacks, and decides whether the view is
 * enabled and listening. onTouch swaps between pressed and normal images and, for direction keys,
 * schedules a delayed message; releasing before the delay removes that message, which is how a tap
 * is told apart from a hold. onClick routes the key by type to eventHandler, callbackHandler or
 * RemoteSender. releaseBitmaps recycles the bitmaps this view holds and clears style, so setStyle
 * must call it before assigning the new style.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.PressTiming;
import com.elnotra.util.RemoteSender;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.elnotra.view.ActivityHolder;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;

import java.util.ArrayList;
import java.util.List;

public class KeyView extends ImageView implements View.OnClickListener, View.OnTouchListener {

    /**
     * Key types handled as press-and-hold keys: onTouch schedules message 1111105 after
     * PressTiming.longPressDelay for them and removes it on release or cancel.
     */
    private static KeyType[] directionKeys = {KeyType.vol_up, KeyType.vol_down, KeyType.continue_down, KeyType.continue_up, KeyType.continue_left, KeyType.continue_right,
            KeyType.menu_down, KeyType.menu_up, KeyType.menu_left, KeyType.menu_right};
    RemoteKey key;
    /**
     * Shared by every instance and used only to draw the trash image in onDraw, with default paint
     * settings.
     */
    private static Paint trashPaint = new Paint();
    /**
     * Set on ACTION_DOWN only when the touch hits an opaque pixel; release and cancel send message
     * 2092 to callbackHandler only while it is true.
     */
    boolean touchStarted;
    RemoteStyle style;
    /**
     * Image restored on release and cancel, and the source that is brightened into pressedImage
     * when no pressed image exists yet.
     */
    Bitmap normalImage;
    /**
     * Last drawing-cache bitmap read by isTransparentTouch for its pixel test.
     */
    Bitmap cachedDrawing;
    Bitmap pressedImage;
    private Bitmap normalBackground;
    private Bitmap pressedBackground;
    private Remote remote;
    private RemoteType machineType;
    private List<KeyPosition> positions;
    /**
     * Cleared by releaseBitmaps after it recycles normalImage, so that onDraw skips the ImageView
     * drawing; nothing in this class sets it back to true.
     */
    boolean drawNormal = true;
    private Handler callbackHandler;
    protected Handler eventHandler;
    /**
     * When true, onDraw draws only the trash image, stretched to the layout size, in place of the
     * key image.
     */
    private boolean trashMode;
    /**
     * Becomes true once setCallbackHandler is called; for air-conditioner remotes onClick then
     * sends the key together with a state from KeyNameUtil.getAcRemoteState instead of the plain
     * air send.
     */
    private boolean airStateEnabled;
    /**
     * Time of the last ACTION_DOWN in milliseconds; ACTION_UP compares the elapsed time with
     * PressTiming.longPressDelay to decide whether repeat sending must be stopped.
     */
    private long pressTime = 0L;

    int pressedIndex = -1;

    /**
     * Decoded on the first trash-mode draw and reused afterwards; releaseBitmaps recycles it and
     * nulls the reference so the next trash draw decodes it again.
     */
    Bitmap trashImage = null;
    /**
     * Computed once from the layout params, so it keeps the width and height those params had at
     * the first trash draw.
     */
    Rect trashBounds = null;

    /**
     * Inflation constructor that only turns on the drawing cache; remote, style and both handlers
     * stay null until they are set.
     */
    public KeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDrawingCacheEnabled(true);
    }

    /**
     * Builds the view on the application context with an explicit style; machineType is taken from
     * the remote's machine when both exist and stays null otherwise.
     */
    public KeyView(Remote remote, RemoteStyle style, Handler eventHandler) {
        super(IControlApplication.getAppContext());

        this.remote = remote;
        this.style = style;

        if (this.remote != null && this.remote.getMachine() != null) {
            this.machineType = this.remote.getMachine().getMachineType();
        }

        this.eventHandler = eventHandler;
    }

    /**
     * Same as the style-taking constructor except that the style comes from the remote's stored
     * value through RemoteStyle.fromValue, falling back to black when the remote is null.
     */
    public KeyView(Remote remote, Handler eventHandler) {
        super(IControlApplication.getAppContext());

        this.remote = remote;

        if (this.remote != null) {
            this.style = RemoteStyle.fromValue(this.remote.getStyle());
        } else {
            this.style = RemoteStyle.black;
        }

        if (this.remote != null && this.remote.getMachine() != null) {
            this.machineType = this.remote.getMachine().getMachineType();
        }

        this.eventHandler = eventHandler;
    }

    /**
     * Tells onTouch whether the touch lands on a fully transparent pixel of the rendered view.
     * Only a pixel equal to 0, with zero alpha and zero colour, counts as transparent. getPixel
     * throws IllegalArgumentException for coordinates outside the bitmap, for example x of -3 or y
     * equal to the bitmap height, and that case is treated as transparent too.
     */
    private boolean isTransparentTouch(MotionEvent event) {
        try {

            // The drawing cache is fetched again on every touch, so later changes to the image
            // are seen here.
            cachedDrawing = getDrawingCache(true);

            // A missing or recycled cache gives no answer, so the touch counts as opaque.
            if(cachedDrawing != null && cachedDrawing.isRecycled() == false){
                if(cachedDrawing.getPixel((int)event.getX(), (int)event.getY()) == 0X00000000){
                    Logger.debug("KeyView", "key -> " + key.getKeyType() + "......透明区域");
                    return true;
                }
            }
        } catch (IllegalArgumentException ex) {
            Logger.info("KeyView", "IllegalArgumentException..............................");
            return true;
        }
        return false;
    }

    /**
     * Linear search that compares value() results, so any two types with equal values match; a
     * type outside directionKeys returns false.
     */
    private static boolean isDirectionKey(KeyType keyType) {

        boolean found = false;
        for (int i = 0; i < directionKeys.length; i++) {
            if (keyType.value() == directionKeys[i].value()) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * 根据key刷新本View的外观
     */
    private void refreshKeyView() {

        // With no key the view is disabled and dimmed to half opacity; setAlpha exists only from
        // API level 11, hence the version check.
        if (key == null) {

            setEnabled(false);

            if (Build.VERSION.SDK_INT > 10) {
                if (this.getAlpha() != 0.5f)
                    this.setAlpha(0.5f);
            }
            return;
        }

        // Round and long-round keys get a matching pair of backgrounds from ActivityHolder;
        // onTouch shows the pressed one on ACTION_DOWN and restores the normal one on release.
        // Other round types keep whatever background the view already had.
        if (RemoteKeyLayoutHelper.getRoundType(key, remote) == RoundType.BASE_ROUND) {
            // 设置背景：底圆
            normalBackground = ActivityHolder.getNormalBackground(style, RoundType.BASE_ROUND);
            pressedBackground = ActivityHolder.getPressedBackground(style, RoundType.BASE_ROUND);

            // setBackground needs API level 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16)
                setBackground(new BitmapDrawable(normalBackground));
            else
                setBackgroundDrawable(new BitmapDrawable(normalBackground));
        }

        if (RemoteKeyLayoutHelper.getRoundType(key, remote) == RoundType.BASE_LONG_ROUND) {
            // 设置背景：底圆
            normalBackground = ActivityHolder.getNormalBackground(style, RoundType.BASE_LONG_ROUND);
            pressedBackground = ActivityHolder.getPressedBackground(style, RoundType.BASE_LONG_ROUND);

            if (Build.VERSION.SDK_INT >= 16)
                setBackground(new BitmapDrawable(normalBackground));
            else
                setBackgroundDrawable(new BitmapDrawable(normalBackground));
        }

        {
            KeyType keyType = key.getKeyType();

            //设置正常图
            KeyImageFetcher.getInstance().loadKeyImageForType(key.getKeyType(), style, machineType, new NormalBitmapCallback(this));

            //设置按下的图
            KeyImageFetcher.getInstance().loadPressedKeyImage(key.getKeyType(), style, machineType, new PressedBitmapCallback(this));
        }

        // A key is active when it has at least one infrared code or a positive protocol, or is
        // Favorites, Numbers or Custom, the types onClick routes to eventHandler. For example a
        // key with an empty infrared list and protocol 0 of any other type stays disabled.
        if ((key.getInfrareds() != null && key.getInfrareds().size() > 0) || key.getProtocol() > 0 || key.getKeyType() == KeyType.Favorites || key.getKeyType() == KeyType.Numbers
                || (key.getKeyType() == KeyType.Custom)) {
            setOnClickListener(this);
            setOnTouchListener(this);

            setEnabled(true);

            if (Build.VERSION.SDK_INT > 10) {
                if (this.getAlpha() != 1)
                    this.setAlpha(1f);
            }
        } else {
            setEnabled(false);
            setClickable(false);

            // An inactive OK key stays fully opaque but shows a disabled image matching the white
            // or black style; every other inactive key is dimmed to half opacity.
            if (key.getKeyType() == KeyType.menu_ok) {

                if (Build.VERSION.SDK_INT > 10) {
                    if (this.getAlpha() != 1)
                        this.setAlpha(1f);
                }

                if (style == RemoteStyle.white) {
                    this.setImageResource(R.drawable.menu_ok_disable);
                } else {
                    this.setImageResource(R.drawable.menu_ok_disable_black);
                }


            } else {

                if (Build.VERSION.SDK_INT > 10) {
                    if (this.getAlpha() != 0.5f)
                        this.setAlpha(0.5f);
                }
            }
        }
    }

    public final RemoteKey getKey() {
        return key;
    }

    /**
     * Storing a handler also switches air-conditioner clicks to state-based sending; passing null
     * still leaves airStateEnabled true.
     */
    public final void setCallbackHandler(Handler handler) {
        this.callbackHandler = handler;

        airStateEnabled = true;

    }

    /**
     * A null key is stored without a refresh, so the view keeps its previous look and listeners.
     */
    public final void setKey(RemoteKey key) {
        this.key = key;

        if (this.key != null) {
            refreshKeyView();
        }
    }

    public final void setStyle(RemoteStyle style) {

        // releaseBitmaps runs first because it clears style; assigning afterwards keeps the new
        // value for refreshKeyView.
        if (this.style != style) {
            releaseBitmaps();
            this.style = style;
            refreshKeyView();
        }
    }

    public final void setTrashMode(boolean trash) {
        this.trashMode = trash;
    }

    /**
     * Copies the key's positions into a new list, so adding or removing entries in it leaves the
     * key's own list as it is; with no key or no positions the list is empty.
     */
    public final void loadPositions() {
        this.positions = new ArrayList<KeyPosition>();
        if (key != null && key.getPositions() != null) {

            this.positions.addAll(key.getPositions());
        }
    }

    /**
     * Returns null until loadPositions has run.
     */
    public final List<KeyPosition> getPositions() {
        return positions;
    }

    /**
     * Drops the remote and machine type, so the next ordinary click in onClick looks up the
     * current scene's remote.
     */
    public final void clearRemote() {
        remote = null;
        this.machineType = null;
        if (remote != null && remote.getMachine() != null) {
            this.machineType = remote.getMachine().getMachineType();
        }
    }

    /**
     * Recycles the pressed and trash images, and the normal image only for the base and memory key
     * types listed below; other normal images are left in place. Nulling each reference lets
     * onTouch rebuild the pressed image and onDraw decode the trash image again rather than reuse
     * a recycled bitmap.
     */
    public final void releaseBitmaps() {

        if (pressedImage != null && !pressedImage.isRecycled()) {
        	Logger.debug("KeyView", "KeyView..........recycle...mDisplayImgPressed = " + pressedImage);
            pressedImage.recycle();
            pressedImage = null;
        }

        if( trashImage != null && !trashImage.isRecycled() ) {
            trashImage.recycle();
            trashImage = null;
        }

        if (key != null) {
            KeyType keyType = key.getKeyType();
            if ((keyType == KeyType.base_oval || keyType == KeyType.base_round
                    || keyType == KeyType.base_square || keyType == KeyType.base_oval_red
                    || keyType == KeyType.base_oval_orange
                    || keyType == KeyType.base_oval_yellow
                    || keyType == KeyType.base_oval_green
                    || keyType == KeyType.base_oval_blue
                    || keyType == KeyType.base_oval_cyan
                    || keyType == KeyType.base_oval_purple || keyType == KeyType.memorykey
                    || keyType == KeyType.memorykey_one || keyType == KeyType.memorykey_two)) {
                if (normalImage != null && !normalImage.isRecycled()) {
                    normalImage.recycle();
                    normalImage = null;

                    drawNormal = false;
                }
            }
        }

        // With style null, the next setStyle call with any non-null style differs from the stored
        // value and refreshes the view.
        style = null;
    }

    public final Bitmap getNormalImage() {
        return normalImage;
    }

    /**
     * Long-press messages 1111105 and 1111106 are removed first so they don't fire after a click.
     * Favorites, Numbers and Custom only notify eventHandler; air_time forwards its protocol as
     * arg1 with the key in the bundle; every other key gives feedback when vibration is on,
     * notifies callbackHandler with 2091 and sends the key through RemoteSender.
     */
    @Override
    public void onClick(View v) {
        Logger.info("KeyView", "KEYVIEW..............onClick");
        if (eventHandler != null) {
            eventHandler.removeMessages(1111105);
            eventHandler.removeMessages(1111106);
        }
        if (key.getKeyType() == KeyType.Favorites) {
            if (eventHandler != null) {
                eventHandler.sendMessage(eventHandler.obtainMessage(1111101));
            }
        } else if (key.getKeyType() == KeyType.Numbers) {
            if (eventHandler != null) {
                eventHandler.sendMessage(eventHandler.obtainMessage(1111102));
            }
        } else if (key.getKeyType() == KeyType.Custom) {
            if (eventHandler != null) {
                eventHandler.sendMessage(eventHandler.obtainMessage(1111103));
            }
        } else if (key.getKeyType() == KeyType.air_time) {
            // An air_time key with protocol 0 or no eventHandler does nothing.
            if (key.getProtocol() > 0 && eventHandler != null) {

                //定时关闭
                Message msg = eventHandler.obtainMessage(1111104, key.getProtocol(), 0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("msg_params_key", key);
                msg.setData(bundle);
                Logger.error("KeyView", "onClick......msg = " + msg + "......msg.arg1 = " + msg.arg1);
                eventHandler.sendMessage(msg);
            }
        } else {
            UserManager.getInstance();
            if (UserManager.isVibrateEnabled()) {
                NetworkUtil.performKeyFeedback(getContext());
            }

            if (callbackHandler != null)
                callbackHandler.sendMessage(callbackHandler.obtainMessage(2091));

            //没有遥控器时取当前场景的遥控器
            if (remote == null) {

                remote = SceneManager.getInstance().getCurrentRemote();
                if (remote != null && remote.getMachine() != null) {
                    this.machineType = remote.getMachine().getMachineType();
                }
            }

            // With still no remote the key is sent on its own; air-conditioner remotes use the
            // plain air send until setCallbackHandler has been called, and the state-carrying send
            // after that.
            if (remote == null) {
                Logger.warn("KeyView", "onClick...zzzzzzzzz..普通...SendHelper.send(key.getInfrareds())");
                RemoteSender.getInstance().sendKey(key);
            } else if (machineType == RemoteType.air_conditioner) {

                AcRemoteState airRemoteState = null;
                if (airStateEnabled == false) {
                    RemoteSender.getInstance().sendAirKey(remote, key);
                } else {

                    airRemoteState = KeyNameUtil.getAcRemoteState(remote, key);
                    Logger.error("KeyView", "onClick.....空调发送.....air_state = " + airRemoteState);
                   RemoteSender.getInstance().sendAirKeyWithState(remote, key, airRemoteState);

                    Logger.debug("KeyView", "onClick.....空调发送...状态切换后..air_state = " + airRemoteState);
                }
            } else {
                RemoteSender.getInstance().sendRemoteKey(remote, key, false);
            }
        }
    }

    /**
     * In trash mode the trash bitmap replaces the key image; otherwise the ImageView draws as
     * usual unless releaseBitmaps has cleared drawNormal, in which case onDraw draws nothing while
     * View still draws the background.
     */
    @Override
    protected void onDraw(Canvas canvas) {


        if (trashMode) {
            if (trashImage == null)
                trashImage = BitmapFactory.decodeResource(getResources(), R.drawable.img_open_trash);

            if (trashBounds == null) {
                // Uses the width and height stored in the layout params rather than the measured
                // size, so the params must be set before the first trash draw.
                final ViewGroup.LayoutParams params = getLayoutParams();
                trashBounds = new Rect(0, 0, params.width, params.height);
            }

            if(trashImage != null)
                canvas.drawBitmap(trashImage, null, trashBounds, trashPaint);
        } else if (drawNormal)
            super.onDraw(canvas);
    }

    /**
     * Returns false on down, and on up in most cases, so the view's own click handling still runs
     * and onClick fires. It returns true on up only for a direction key held at least
     * PressTiming.longPressDelay, after stopping repeat sending, which keeps onClick from running
     * for that hold.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean bret = false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            Logger.verbose("KeyView", "KeyView onTouch    MotionEvent.ACTION_DOWN ");
            pressTime = System.currentTimeMillis();
            // A touch on a transparent pixel gets no pressed look, no long-press message and no
            // 2092 message on release.
            if (isTransparentTouch(event)) {
                touchStarted = false;
                return false;
            }

            touchStarted = true;

            // If no pressed image exists yet it is made by brightening the normal image; if the
            // normal image is also missing or recycled, pressedImage stays null and the press
            // shows no image.
            if (pressedImage == null || pressedImage.isRecycled()) {
            	if (normalImage != null && !normalImage.isRecycled()) {
                    Logger.verbose("KeyView", "KeyView..... onTouch    MotionEvent.ACTION_DOWN ....create clickedImg..");
                    pressedImage = BitmapHelper.brighten(normalImage);
                } else {
                    Logger.info("KeyView", ".....mDisplayImgNormal  为空或被回收！！！ " + normalImage);
                }
            }

            setImageBitmap(pressedImage);
            if(pressedBackground != null && pressedBackground.isRecycled() == false){
                if (Build.VERSION.SDK_INT >= 16) {
                    setBackground(new BitmapDrawable(pressedBackground));
                }else {
                    setBackgroundDrawable(new BitmapDrawable(pressedBackground));
                }
            }
            postInvalidate();

            // Direction keys schedule 1111105, with the key in its bundle, after longPressDelay;
            // releasing earlier removes it before delivery.
            if (isDirectionKey(key.getKeyType())) {
                if (eventHandler != null) {

                    Message msg = eventHandler.obtainMessage(1111105);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("msg_params_key", key);
                    msg.setData(bundle);
                    Logger.error("KeyView", "onClick......msg = " + msg + "......msg.arg1 = " + msg.arg1);
                    eventHandler.sendMessageDelayed(msg, PressTiming.longPressDelay);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            Logger.info("KeyView", "KEYVIEW..............MotionEvent.ACTION_UP");
            // Release restores the normal image and background even when the touch started on a
            // transparent pixel.
            setImageBitmap(normalImage);
            if(normalBackground != null && normalBackground.isRecycled() == false){
                if (Build.VERSION.SDK_INT >= 16) {
                    setBackground(new BitmapDrawable(normalBackground));
                }else {
                    setBackgroundDrawable(new BitmapDrawable(normalBackground));
                }
            }
            postInvalidate();
            bret = false;
            if (isDirectionKey(key.getKeyType())) {

                if (eventHandler != null) {
                    eventHandler.removeMessages(1111105);
                }
                // Example: with a delay of 500 ms, a release 650 ms after the down stops repeating
                // and returns true, while a release at 300 ms returns false and lets onClick send
                // a single press.
                if ((System.currentTimeMillis() - pressTime) >= PressTiming.longPressDelay) {
                    RemoteSender.getInstance().stopRepeat();
                    bret = true;
                }
            }

            // On release 2092 carries the key id in obj; the cancel branch below sends it without
            // an object.
            if (callbackHandler != null && touchStarted) {
                Message msg = callbackHandler.obtainMessage(2092);
                msg.obj = key.getId();
                callbackHandler.sendMessage(msg);
            }
            touchStarted = false;
            pressTime = 0L;
        }else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancel restores the normal look and removes the pending long-press message as a
            // release does, but always returns false.
            Logger.info("KeyView", "KEYVIEW..............MotionEvent.ACTION_CANCEL");
            pressTime = 0L;
            setImageBitmap(normalImage);
            if(normalBackground != null && normalBackground.isRecycled() == false){
                if (Build.VERSION.SDK_INT >= 16) {
                    setBackground(new BitmapDrawable(normalBackground));
                }else {
                    setBackgroundDrawable(new BitmapDrawable(normalBackground));
                }
            }
            postInvalidate();

            if (isDirectionKey(key.getKeyType())) {

                if (eventHandler != null) {
                    eventHandler.removeMessages(1111105);
                }

                if ((System.currentTimeMillis() - pressTime) >= PressTiming.longPressDelay) {
                    RemoteSender.getInstance().stopRepeat();
                }
            }

            if (callbackHandler != null && touchStarted) {
                Message msg = callbackHandler.obtainMessage(2092);
                callbackHandler.sendMessage(msg);
            }
            touchStarted = false;
        }

        return bret;
    }
}
