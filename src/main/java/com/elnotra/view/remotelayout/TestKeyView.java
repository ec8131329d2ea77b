/*
 * Shows one remote-control key as an image and sends that key's signal when it is touched.
 * setKeyInfo calls refreshKey, and so does setKeyStyle when the style changes. refreshKey picks
 * the normal image from the key type, style and machine type, and enables the view only for keys
 * that can send something. onTouch swaps in a pressed image on ACTION_DOWN and sends the key
 * through RemoteSender or as handler messages. It restores the normal image on ACTION_UP or
 * ACTION_CANCEL. setMachineType, setRemote and setMatchTestHandler do not redraw, so call them
 * before setKeyInfo.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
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
import com.elnotra.util.RemoteSender;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.ExactMatchRemoteActivity;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.entity.remote.air.AcRemoteState;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.NetworkUtil;

/**
 * All press handling is in onTouch. onClick is empty but is registered, which keeps the view
 * clickable so it receives the full touch sequence.
 */
public class TestKeyView extends ImageView implements View.OnTouchListener, View.OnClickListener {

    /**
     * Receives messages for Favorites, Numbers and Custom keys and for air_time protocol keys.
     * When it is null, those messages are skipped silently.
     */
    protected Handler eventHandler;
    RemoteKey keyInfo;

    private Remote remote;
    /**
     * Taken from the remote's machine when one is present. It selects the fetched key artwork, and
     * RemoteType.air_conditioner sends through the air-key calls.
     */
    private RemoteType machineType;

    /**
     * When true, onDraw paints only the trash image and skips the key image.
     */
    private boolean trashMode;

    /**
     * Non-null only after setMatchTestHandler. It is sent 2091 on press and 2092 on release, and
     * its presence switches arrow keys to the test arrow drawables and repeat keys to single
     * sends.
     */
    private Handler callbackHandler;

    /**
     * Set true only by an ACTION_DOWN that gets past the drawing-cache step. It gates the 2092
     * release message, so a down that returned early reports no release.
     */
    boolean pressed;

    private boolean matchTestMode;

    int index = -1;

    /**
     * Fetched once, on the first ACTION_DOWN. If getDrawingCache throws IllegalArgumentException,
     * that touch is dropped and nothing is sent.
     */
    Bitmap drawingCache;
    /**
     * Built on the first press from displayImgNormal and reused on later presses. refreshKey sets
     * it to null and setKeyStyle recycles it, so a new normal image gets a new pressed image.
     */
    private Bitmap displayImgPressed;
    Bitmap displayImgNormal;

    /**
     * trashImage and bounds are filled in on the first trash-mode draw and reused after that.
     * bounds comes from the layout params at that moment.
     */
    Bitmap trashImage = null;
    Rect bounds = null;

    RemoteStyle keyStyle;

    /**
     * Blank key face on which base and memory keys get their label drawn by
     * BitmapHelper.drawRemoteMark.
     */
    Bitmap baseImage;

    /**
     * One Paint shared by every instance. It is used only to draw the trash bitmap.
     */
    private static Paint paint = new Paint();

    /**
     * Constructor for XML inflation. remote, keyStyle, machineType and eventHandler stay null
     * until the setters are called.
     */
    public TestKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setDrawingCacheEnabled(true);

        // Every constructor decodes baseImage, which refreshKey passes to drawRemoteMark for base
        // and memory keys.
        baseImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.new_test_key_base_round2);


    }




    /**
     * Builds on the application context, not an activity context. The style is passed in rather
     * than read from the remote.
     */
    public TestKeyView(Remote remote, RemoteStyle keyStyle, Handler eventHandler) {
        super(IControlApplication.getAppContext());

        this.remote = remote;
        this.keyStyle = keyStyle;
        if (this.remote != null && this.remote.getMachine() != null) machineType = this.remote.getMachine().getMachineType();
        this.eventHandler = eventHandler;
        baseImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.new_test_key_base_round2);
    }

    /**
     * Reads the style from the remote's style value. With no remote it falls back to
     * RemoteStyle.black.
     */
    public TestKeyView(Remote remote, Handler eventHandler) {
        super(IControlApplication.getAppContext());

        this.remote = remote;
        if (this.remote != null)
            keyStyle = RemoteStyle.fromValue(this.remote.getStyle());
        else
            keyStyle = RemoteStyle.black;

        if (this.remote != null && this.remote.getMachine() != null)
            machineType = this.remote.getMachine().getMachineType();

        this.eventHandler = eventHandler;
        baseImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.new_test_key_base_round2);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A null key disables the view and dims it to half alpha, but keeps the last image. Otherwise
     * it chooses the normal image, then decides from the key's data whether the view is enabled.
     */
    private void refreshKey() {
        if (keyInfo == null) {
            this.setEnabled(false);
            // setAlpha exists only from API 11, hence SDK_INT > 10. Comparing first avoids setting
            // an alpha that is already in place.
            if (Build.VERSION.SDK_INT > 10) {
                if (getAlpha() != 0.5f) setAlpha(0.5f);
            }
        } else {

            // Dropping the cached pressed image makes onTouch rebuild it from the new normal image
            // on the next press.
            displayImgPressed = null;

            final KeyType keyType = keyInfo.getKeyType();

            // In match test mode the four arrow keys use fixed local drawables, decoded right here
            // instead of being fetched.
            if (callbackHandler != null && (keyInfo.getKeyType() == KeyType.menu_down || keyInfo.getKeyType() == KeyType.menu_up || keyInfo.getKeyType() == KeyType.menu_left || keyInfo.getKeyType() == KeyType.menu_right)) {
                switch (keyType) {
                    case menu_down:
                        displayImgNormal = BitmapFactory.decodeResource(getResources(), R.drawable.testkey_down);
                        break;
                    case menu_up:
                        displayImgNormal = BitmapFactory.decodeResource(getResources(), R.drawable.testkey_up);
                        break;
                    case menu_left:
                        displayImgNormal = BitmapFactory.decodeResource(getResources(), R.drawable.testkey_left);
                        break;
                    case menu_right:
                        displayImgNormal = BitmapFactory.decodeResource(getResources(), R.drawable.testkey_right);
                        break;
                }

                setKeyImage(displayImgNormal);

            } else {



                // Other keys ask KeyImageFetcher for their artwork. The callback stores the bitmap
                // as displayImgNormal and shows it only when it is non-null.
                KeyImageFetcher.getInstance().loadKeyImageForType(keyInfo.getKeyType(), keyStyle, machineType, new com.elnotra.util.BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, KeyType loadedType) {
                        displayImgNormal = bitmap;

                        if (displayImgNormal != null) {

                            setKeyImage(displayImgNormal);
                        }
                    }
                });

                // the view is tagged with another key type, leave it as it is
                if (getTag() != null && !getTag().equals(keyType.toString())) return;

                // Base and memory keys replace the fetched image with baseImage plus a text label.
                // This is why setKeyStyle recycles displayImgNormal only for these types.
                if (keyType == KeyType.base_oval || keyType == KeyType.base_round || keyType == KeyType.base_square
                        || keyType == KeyType.base_oval_red || keyType == KeyType.base_oval_orange || keyType == KeyType.base_oval_yellow || keyType == KeyType.base_oval_green
                        || keyType == KeyType.base_oval_blue || keyType == KeyType.base_oval_cyan || keyType == KeyType.base_oval_purple
                        || keyType == KeyType.memorykey || keyType == KeyType.memorykey_one || keyType == KeyType.memorykey_two) {
                    // Uses the display text unless it is null, empty or a single space. For
                    // example, a display text of " " falls back to KeyNameUtil.getKeyName for the
                    // key type.
                    String displayKeyName = (keyInfo.getDisplayText() != null && keyInfo.getDisplayText().length() != 0 && !keyInfo.getDisplayText().equals(" ")) ? keyInfo.getDisplayText() : KeyNameUtil.getKeyName(keyInfo.getKeyType());

                    displayImgNormal = BitmapHelper.drawRemoteMark(baseImage, displayKeyName, keyStyle, keyType);

                }

                if (displayImgNormal != null) {

                    setKeyImage(displayImgNormal);
                }

            }

            // The key counts as sendable if it has at least one infrared entry or a positive
            // protocol, or if it is Favorites, Numbers or Custom. Only sendable keys get the
            // listeners and full alpha.
            if ((keyInfo.getInfrareds() != null && keyInfo.getInfrareds().size() > 0) || keyInfo.getProtocol() > 0 || keyInfo.getKeyType() == KeyType.Favorites || keyInfo.getKeyType() == KeyType.Numbers || keyInfo.getKeyType() == KeyType.Custom) {
                setOnClickListener(this);
                setOnTouchListener(this);
                this.setEnabled(true);
                if (Build.VERSION.SDK_INT > 10) {
                    if (getAlpha() != 1.0f) setAlpha(1.0f);
                }
            } else {
                // Dimmed and not clickable. Listeners set by an earlier refresh are left attached.
                this.setEnabled(false);
                this.setClickable(false);
                if (Build.VERSION.SDK_INT > 10) {
                    if (getAlpha() != 0.5f) setAlpha(0.5f);
                }
            }
        }
    }

    /**
     * The bitmap becomes the foreground image over a fixed round background, whatever the style.
     */
    private void setKeyImage(Bitmap newBitmap) {
        this.setImageBitmap(newBitmap);
        this.setBackgroundResource(R.drawable.new_test_key_base_round);
    }

    /**
     * Does not refresh the key, so the arrow artwork for match testing appears only after the next
     * setKeyInfo or style change.
     */
    public final void setMatchTestHandler(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
        matchTestMode = true;
    }

    /**
     * machineType changes only when the new remote has a machine. A null remote, or one without a
     * machine, leaves the previous machineType in place.
     */
    public final void setRemote(Remote remote) {
        this.remote = remote;
        if (this.remote != null && this.remote.getMachine() != null) {
            machineType = this.remote.getMachine().getMachineType();
        }
    }

    /**
     * A null key keeps the previous image, but the view is disabled and drawn at half alpha.
     */
    public final void setKeyInfo(RemoteKey key) {
        this.keyInfo = key;

        refreshKey();
    }


    /**
     * Stores the type without redrawing. It affects the next refreshKey and the air-conditioner
     * branch in onTouch.
     */
    public final void setMachineType(RemoteType machineType) {
        this.machineType = machineType;
    }


    /**
     * Acts only when the style differs from the current one. It recycles the pressed and trash
     * images, plus the normal image of base and memory keys that was drawn for the old style, then
     * calls refreshKey so every image is rebuilt for the new style.
     */
    public final void setKeyStyle(RemoteStyle keyStyle) {

        if (this.keyStyle != keyStyle) {
            if (displayImgPressed != null && !displayImgPressed.isRecycled()) {
                Logger.verbose("KeyView", "KeyView..........recycle...mDisplayImgPressed = " + displayImgPressed);
                displayImgPressed.recycle();
                displayImgPressed = null;
            }

            if (trashImage != null && !trashImage.isRecycled()) {
                trashImage.recycle();
                trashImage = null;
            }


            if (keyInfo != null) {

                final KeyType keyType = keyInfo.getKeyType();

                if ((keyType == KeyType.base_oval || keyType == KeyType.base_round || keyType == KeyType.base_square
                        || keyType == KeyType.base_oval_red || keyType == KeyType.base_oval_orange || keyType == KeyType.base_oval_yellow || keyType == KeyType.base_oval_green
                        || keyType == KeyType.base_oval_blue || keyType == KeyType.base_oval_cyan || keyType == KeyType.base_oval_purple
                        || keyType == KeyType.memorykey || keyType == KeyType.memorykey_one || keyType == KeyType.memorykey_two)
                        && displayImgNormal != null && !displayImgNormal.isRecycled()) {
                    displayImgNormal.recycle();
                    displayImgNormal = null;
                }

            }


            this.keyStyle = null;

            this.keyStyle = keyStyle;

            refreshKey();
        }
    }


    /**
     * In trash mode the key image is not drawn at all. The trash bitmap is stretched over the
     * view's layout width and height.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (trashMode) {
            if (trashImage == null) {
                trashImage = BitmapFactory.decodeResource(getResources(), R.drawable.img_open_trash);
            }

            if (bounds == null) {
                ViewGroup.LayoutParams params = getLayoutParams();
                bounds = new Rect(0, 0, params.width, params.height);
            }

            if (trashImage != null) {
                canvas.drawBitmap(trashImage, null, bounds, paint);
            }

        } else {
            super.onDraw(canvas);
        }

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Logger.debug("KeyView", "KeyView onTouch    MotionEvent.ACTION_DOWN ");
            try {

                // Success here is required before the press counts. On the exception the method
                // returns before pressed is set, so no image swap, send or 2091 follows.
                if (drawingCache == null) {
                    drawingCache = this.getDrawingCache(true);
                }
            } catch (IllegalArgumentException e) {
                Logger.info("KeyView", "IllegalArgumentException..............................");
                pressed = false;
                return false;
            }

            pressed = true;


            if (UserManager.isVibrateEnabled()) {
                NetworkUtil.performKeyFeedback(getContext());
            }

            // For ordinary keys the pressed image is a brightened copy. Base and memory keys reuse
            // the normal bitmap itself. If the normal image is missing or recycled,
            // displayImgPressed stays null and the image is cleared while the key is pressed.
            if (displayImgPressed == null || displayImgPressed.isRecycled()) {
                if (displayImgNormal != null && !displayImgNormal.isRecycled()) {
                    Logger.debug("KeyView", "KeyView..... onTouch    MotionEvent.ACTION_DOWN ....create clickedImg..");
                    KeyType keyType = keyInfo.getKeyType();
                    if (keyType != KeyType.base_oval && keyType != KeyType.base_round && keyType != KeyType.base_square
                            && keyType != KeyType.base_oval_red && keyType != KeyType.base_oval_orange && keyType != KeyType.base_oval_yellow && keyType != KeyType.base_oval_green
                            && keyType != KeyType.base_oval_blue && keyType != KeyType.base_oval_cyan && keyType != KeyType.base_oval_purple
                            && keyType != KeyType.memorykey && keyType != KeyType.memorykey_one && keyType != KeyType.memorykey_two) {

                        displayImgPressed = BitmapHelper.brighten(displayImgNormal);

                    } else {
                        displayImgPressed = displayImgNormal;
                    }

                } else {
                    Logger.info("KeyView", ".....mDisplayImgNormal  为空或被回收！！！ " + displayImgNormal);
                }
            }

            setKeyImage(displayImgPressed);
            this.postInvalidate();

            // Favorites, Numbers and Custom send no signal. They only post 1111101, 1111102 or
            // 1111103 to eventHandler.
            if (keyInfo.getKeyType() == KeyType.Favorites || keyInfo.getKeyType() == KeyType.Numbers || keyInfo.getKeyType() == KeyType.Custom) {
                Logger.warn("KeyView", "KeyView...onClick.........几个特殊功能键 被点击...");

                if (eventHandler != null) {
                    switch (keyInfo.getKeyType()) {
                        case Favorites:
                            eventHandler.sendMessage(eventHandler.obtainMessage(1111101));
                            break;
                        case Numbers:
                            eventHandler.sendMessage(eventHandler.obtainMessage(1111102));
                            break;
                        case Custom:
                            eventHandler.sendMessage(eventHandler.obtainMessage(1111103));
                            break;
                    }
                }

            } else {

                Logger.warn("KeyView", "发送信号..............");
                // In match test mode, 2091 is posted before the key is sent.
                if (callbackHandler != null) {
                    callbackHandler.sendMessage(callbackHandler.obtainMessage(2091));
                }

                // Outside match test mode, volume and continue keys start a repeat that ACTION_UP
                // or ACTION_CANCEL stops. In match test mode they send once.
                if (keyInfo.getKeyType() == KeyType.vol_up || keyInfo.getKeyType() == KeyType.vol_down
                        || keyInfo.getKeyType() == KeyType.continue_down || keyInfo.getKeyType() == KeyType.continue_left
                        || keyInfo.getKeyType() == KeyType.continue_right || keyInfo.getKeyType() == KeyType.continue_up) {

                    if (callbackHandler == null) {
                        Logger.verbose("KeyView", "发送信号........#######......非匹配测试状态，调用sendRepeat");
                        RemoteSender.getInstance().sendRepeat(remote, keyInfo);
                    } else {
                        Logger.error("KeyView", "发送信号........#######......匹配测试状态，不用调用sendRepeat");
                        RemoteSender.getInstance().sendRemoteKey(remote, keyInfo, false);
                    }

                } else {
                    Logger.debug("KeyView", "key onClick........machineType = " + machineType + "..keyType = " + keyInfo.getKeyType() + "..key.getProtocol() = " + keyInfo.getProtocol());
                    if (keyInfo.getProtocol() > 0) {
                        // air_time keys are not sent here. They post 1111104 with the protocol in
                        // arg1 and the key under "msg_params_key".
                        if (keyInfo.getKeyType() == KeyType.air_time) {
                            if (eventHandler != null) {
                                Message m = eventHandler.obtainMessage(1111104, keyInfo.getProtocol(), 0);
                                Bundle bd = new Bundle();
                                bd.putSerializable("msg_params_key", keyInfo);
                                m.setData(bd);
                                Logger.error("KeyView", "onClick......msg = " + m + "......msg.arg1 = " + m.arg1);
                                eventHandler.sendMessage(m);
                            }
                        } else {
                            Logger.error("KeyView", "onClick.....#########..........mRemote.id = " + ((remote == null) ? "NULL" : remote.getId()) + ",mRemote.keys = " + ((remote == null) ? "NULL" : remote.getKeys()) + ",key.remote_id=" + keyInfo.getController_id());

                            // The fallback is stored in the field, so later presses reuse the
                            // scene's remote without looking it up again.
                            if (remote == null) remote = SceneManager.getInstance().getCurrentRemote();

                            // With no remote at all, the key is sent on its own through sendKey.
                            if (remote == null) {
                                Logger.warn("KeyView", "onClick...zzzzzzzzz..普通...SendHelper.send(key.getInfrareds())");
                                RemoteSender.getInstance().sendKey(keyInfo);
                            } else {
                                // Air-conditioner keys go through sendAirKey normally. In match
                                // test mode they send with an AcRemoteState that KeyNameUtil
                                // derives from the remote and key.
                                if (machineType == RemoteType.air_conditioner) {
                                    Logger.error("KeyView", "onClick.....空调发送");

                                    if (!matchTestMode) {
                                        RemoteSender.getInstance().sendAirKey(remote, keyInfo);
                                    } else {
                                        AcRemoteState air_state = KeyNameUtil.getAcRemoteState(remote, keyInfo);

                                        Logger.error("KeyView", "onClick.....空调发送.....air_state = " + air_state);

                                        RemoteSender.getInstance().sendAirKeyWithState(remote, keyInfo, air_state);

                                        Logger.verbose("KeyView", "onClick.....空调发送...状态切换后..air_state = " + air_state);
                                    }

                                } else {
                                    Logger.debug("KeyView", "onClick..xxxxxxxx...普通");
                                    RemoteSender.getInstance().sendRemoteKey(remote, keyInfo, false);
                                    Logger.error("KeyView", "onClick.....发送   infrareds = " + null);
                                }
                            }
                        }
                    } else {
                        // Keys with no protocol follow the same remote fallback and
                        // air-conditioner split as above. The only difference is the ordinary send
                        // in match test mode.
                        Logger.warn("KeyView", "###########........非协议按钮...");
                        if (remote == null) remote = SceneManager.getInstance().getCurrentRemote();
                        if (remote == null) {
                            Logger.warn("KeyView", "onClick...zzzzzzzzz..普通...SendHelper.send(key.getInfrareds())");
                            RemoteSender.getInstance().sendKey(keyInfo);
                        } else {
                            if (machineType == RemoteType.air_conditioner) {
                                Logger.error("KeyView", "onClick.....空调发送");

                                if (!matchTestMode) {
                                    RemoteSender.getInstance().sendAirKey(remote, keyInfo);

                                } else {
                                    AcRemoteState air_state = KeyNameUtil.getAcRemoteState(remote, keyInfo);

                                    Logger.error("KeyView", "onClick.....空调发送.....air_state = " + air_state);

                                    RemoteSender.getInstance().sendAirKeyWithState(remote, keyInfo, air_state);

                                    Logger.verbose("KeyView", "onClick.....空调发送...状态切换后..air_state = " + air_state);
                                }

                            } else {
                                Logger.debug("KeyView", "onClick..xxxxxxxx...普通");

                                if (callbackHandler != null) {
                                    // While ExactMatchRemoteActivity.running is set, the next send
                                    // passes true and clears the flag. So only one send per
                                    // setting of the flag gets true.
                                    if (ExactMatchRemoteActivity.running) {
                                        RemoteSender.getInstance().sendRemoteKey(remote, keyInfo, true);
                                        ExactMatchRemoteActivity.running = false;
                                    } else {
                                        RemoteSender.getInstance().sendRemoteKey(remote, keyInfo, false);
                                    }
                                } else {
                                    RemoteSender.getInstance().sendRemoteKey(remote, keyInfo, false);
                                }
                                Logger.error("KeyView", "onClick.....发送   infrareds = " + null);
                            }
                        }
                    }
                }
            }


        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            // Restores the normal image. Repeat keys always get stopRepeat, even in match test
            // mode, where no repeat was started.
            setKeyImage(displayImgNormal);
            this.postInvalidate();

            if (keyInfo.getKeyType() == KeyType.vol_up
                    || keyInfo.getKeyType() == KeyType.vol_down
                    || keyInfo.getKeyType() == KeyType.continue_down
                    || keyInfo.getKeyType() == KeyType.continue_left
                    || keyInfo.getKeyType() == KeyType.continue_right
                    || keyInfo.getKeyType() == KeyType.continue_up) {

                RemoteSender.getInstance().stopRepeat();
            }

            // The release message 2092 carries the key id in obj, and is sent only if the press
            // was accepted.
            if (callbackHandler != null) {
                if (pressed) {
                    Message msg = callbackHandler.obtainMessage(2092);
                    msg.obj = keyInfo.getId();
                    callbackHandler.sendMessage(msg);
                }
            }

            pressed = false;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            Logger.info("KeyView", "KEYVIEW..............MotionEvent.ACTION_CANCEL");
            setKeyImage(displayImgNormal);
            this.postInvalidate();

            if (keyInfo.getKeyType() == KeyType.vol_up
                    || keyInfo.getKeyType() == KeyType.vol_down
                    || keyInfo.getKeyType() == KeyType.continue_down
                    || keyInfo.getKeyType() == KeyType.continue_left
                    || keyInfo.getKeyType() == KeyType.continue_right
                    || keyInfo.getKeyType() == KeyType.continue_up) {

                RemoteSender.getInstance().stopRepeat();
            }


            if (callbackHandler != null) {
                if (pressed) {
                    callbackHandler.sendMessage(callbackHandler.obtainMessage(2092));
                }
            }

            pressed = false;

        }


        return false;
    }

}
