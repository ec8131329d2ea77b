/*
 * Shows one air-conditioner key of a remote as an image, picking a frame from a list of drawables
 * that matches the current AC state. The constructor runs a fixed order: it reads the state from
 * SceneManager, finds the matching RemoteKey (which decides whether the key is enabled), loads the
 * frames for the style and language, places the view on the grid, and draws the state. A click
 * sends the key through RemoteSender or as a message to messageHandler. It then re-reads the state
 * and pushes it to every registered AirStateListener. In edit mode, enableDragging saves the
 * layout and key positions so that restoreLayout can put them back, and trash mode draws a trash
 * bitmap for the delete target. AUTO wind states animate through a WindAnimThread, which is
 * flagged to stop before any fixed frame is chosen.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.elnotra.entity.GridPosition;
import com.elnotra.util.RemoteSender;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.HorizonState;
import com.ixtetro.icontrol.entity.remote.air.PowerState;
import com.ixtetro.icontrol.entity.remote.air.VerticalState;
import com.ixtetro.icontrol.entity.remote.air.WindAmount;
import com.ixtetro.icontrol.entity.remote.air.WindDirection;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click and touch listener, as a listener that other keys push AC state to, and as
 * a delete target that can draw itself as a trash can.
 */
public final class AirKeyView extends ImageView implements View.OnClickListener, View.OnTouchListener, AirStateListener, DeleteTarget {

    /**
     * The first key of the remote whose type equals the mode's key type; it stays null in Custom
     * mode or when nothing matches, and the TIME click and the position methods read it.
     */
    com.ixtetro.icontrol.entity.remote.RemoteKey remoteKey;
    //换肤
    private com.ixtetro.icontrol.entity.remote.RemoteStyle keyStyle;

    private Context context;
    /**
     * Another key view used as the trash target; highlightDeleteArea, unhighlightDeleteArea and
     * getDeleteRect dereference it, so setDeleteArea must have been given a non-null view first.
     */
    AirKeyView deleteKeyGroup;
    AirRemoteLayoutNew remoteLayout;

    public boolean selected = false;

    /**
     * When true, onDraw paints the trash bitmap instead of the key frame.
     */
    public boolean trashMode = false;

    //image resource IDs of the key's frames
    List<Integer> imageResIds = new ArrayList<>();
    /**
     * Holds the drawable resource id of the frame last shown, not its index, so a touch-up or
     * resetImage can redraw it after the pressed image replaced it.
     */
    private int currentFrame;
    /**
     * Stays -1 until loadImages picks a pressed drawable; onTouch draws it only when it is
     * positive.
     */
    private int pressedResId = -1;

    /**
     * Decides the frames, the key type that is looked up, the default grid cell and what a click
     * does.
     */
    final AirKeyType mode;
    /**
     * True when the matching key has infrareds, and always for Custom mode; when false,
     * refreshState shows frame 0 and onTouch consumes every touch, so no click is delivered.
     */
    private boolean hasInfrareds = false;

    /**
     * Snapshot set in the constructor, in reloadState and after each click; onAirStateChanged
     * draws the passed state without storing it here, so rebind and refresh redraw from this
     * snapshot.
     */
    private com.ixtetro.icontrol.entity.remote.air.AcRemoteState keyState;

    //normal and pressed background resources
    private int normalBackground, pressedBackground;

    private Remote remote;

    private List<RemoteKeyItem> layoutConfigs;

    /**
     * Receives the messages that CUSTOM and TIME clicks send instead of infrared keys.
     */
    private Handler messageHandler;

    /**
     * Static, so every key view shares one paint for the trash bitmap.
     */
    private static Paint trashPaint = new Paint();
    /**
     * Decoded the first time onDraw runs in trash mode and reused after that.
     */
    private Bitmap trashBitmap;

    /**
     * Created on the first addListener call, so it is null until then and onClick checks for that.
     */
    private List<AirStateListener> listeners;
    /**
     * At most one animation is referenced; each branch that starts one flags and drops the old one
     * first.
     */
    private WindAnimThread windThread;

    /**
     * the layout config at first.
     */
    private RelativeLayout.LayoutParams savedLayoutParams;
    /**
     * Copy of the key positions taken by enableDragging; restoreLayout writes it back unless
     * readOnly is set.
     */
    private List<KeyPosition> positions = new ArrayList<>();
    /**
     * Used to post ResetImageTask when the AC is off.
     */
    Handler handler = new MessageHandler(this);

    /**
     * @param context    context object.
     * @param mode       mode of the air state this view is bound to.
     * @param remote     remote whose keys this view sends.
     * @param msgHandler handler that receives the click messages.
     * @param layout     configured key cells of the layout.
     * @param parent     remote layout containing this view.
     * @param readOnly   whether the key positions are left unchanged when the layout is restored.
     */
    public AirKeyView(Context context, final AirKeyType mode, Remote remote, Handler msgHandler, List<RemoteKeyItem> layout,
            AirRemoteLayoutNew parent, boolean readOnly) {
        super(context);
        this.context = context;
        this.remoteLayout = parent;
        this.mode = mode;
        this.remote = remote;
        this.messageHandler = msgHandler;
        this.layoutConfigs = layout;

        // The state must be read before refreshState, which draws from it.
        keyState = com.elnotra.util.SceneManager.getInstance().getAcRemoteState(remote);
        //找出对应的remoteKey
        findRemoteKey();

        // Must run before refreshState, which indexes the frame list that this fills.
        loadImages();

        updateLayout();

        refreshState(keyState);

        // onTouch returns false for an enabled key, so the click listener still fires after the
        // press feedback.
        setOnTouchListener(this);
        setOnClickListener(this);

        // Assigned after the first draw; only restoreLayout reads it.
        this.readOnly = readOnly;
    }

    //stop the wind animation and show the frame at the given index
    private void showImageAt(int pos) {
        // Any AUTO animation is flagged to stop and dropped before a fixed frame is shown.
        if(windThread != null){
            windThread.running = false;
            windThread = null;
        }
        setFrameImage(imageResIds.get(pos));
    }

    /**
     * Recording the id here is what lets touch-up and resetImage restore the frame after a pressed
     * or delete-notice image.
     */
    void setFrameImage(int resId) {
        this.setImageBitmap(com.elnotra.util.BitmapHelper.loadCachedBitmap(resId,getContext()));
        this.currentFrame = resId;
    }

    /**
     * refresh the display of the air key according to the new state of the air.
     *
     * @param keyState new air state object from device.
     */
    private void refreshState(final com.ixtetro.icontrol.entity.remote.air.AcRemoteState keyState) {
        // A key without infrareds always shows its first frame, whatever the state.
        if (!hasInfrareds) {
            setFrameImage(imageResIds.get(0));//command to display disabled status image
        } else {
            // The timer key is checked before the power state, so it follows the timer even while
            // the AC is off.
            if (this.mode == AirKeyType.TIME) {//时间
                refreshTimeState(keyState);
            } else if (keyState.getPower() == PowerState.POWER_OFF) {//power is off
                if(windThread != null){
                    windThread.running = false;
                    windThread = null;
                }
                //reset the image through the handler
                handler.postDelayed(new ResetImageTask(this), 0l);
            } else {
                // With power on, these modes show frame 1 whatever the other state values are.
                switch (mode) {
                    case MODE:
                    case WARM:
                    case COOL:
                    case CUSTOM:
                        setFrameImage(imageResIds.get(1));
                        break;
                    // The six wind frames are indexed by level: LEVEL_1 shows index 1, LEVEL_2
                    // index 3 and LEVEL_3 index 5, so LEVEL_2 draws wind3; AUTO animates instead.
                    case WINDAMOUT://风速
                        WindAmount wind = keyState.getWind_amount();
                        switch (wind) {
                            case LEVEL_1:
                                showImageAt(1);
                                break;
                            case LEVEL_2:
                                showImageAt(3);
                                break;
                            case LEVEL_3:
                                showImageAt(5);
                                break;
                            case AUTO:
                                if(windThread != null){
                                    windThread.running = false;
                                    windThread = null;
                                }
                                // The new thread replaces the one stopped just above, so two
                                // animations never share this view.
                                windThread = new WindAnimThread(AirKeyView.this, 5);
                                windThread.start();
                                break;
                        }
                        break;
                    case DIRECTION_HORIZON://横向
                        HorizonState hoz = keyState.getWind_hoz();
                        // Index 2 is the swing-on frame and index 1 the swing-off frame; index 0
                        // stays for the disabled and power-off look.
                        if (hoz == HorizonState.HOZ_ON) {
                            setFrameImage(imageResIds.get(2));
                        } else {
                            setFrameImage(imageResIds.get(1));
                        }
                        break;
                    case DIRECTION_VERTICAL://垂直
                        VerticalState ver = keyState.getWind_ver();
                        if (ver == VerticalState.VER_ON) {
                            setFrameImage(imageResIds.get(2));
                        } else {
                            setFrameImage(imageResIds.get(1));
                        }
                        break;
                    case WIND_DERECTION://风向
                        WindDirection dir = keyState.getWind_direction();
                        // A switch on a null enum throws NullPointerException, so a missing
                        // direction shows frame 0 before the switch is reached.
                        if (dir == null) {
                            showImageAt(0);
                            break;
                        }
                        switch (dir) {
                            // UP, MIDDLE and DOWN map to indices 1, 2 and 3 of the four direction
                            // frames; AUTO animates with 3.
                            case UP:
                                showImageAt(1);
                                break;
                            case MIDDLE:
                                showImageAt(2);
                                break;
                            case DOWN:
                                showImageAt(3);
                                break;
                            case AUTO:
                                if(windThread != null){
                                    windThread.running = false;
                                    windThread = null;
                                }
                                windThread = new WindAnimThread(AirKeyView.this, 3);
                                windThread.start();
                                break;
                        }
                        break;
                    case TIME:
                        refreshTimeState(keyState);
                        break;
                }
            }
        }
    }

    private void refreshTimeState(final com.ixtetro.icontrol.entity.remote.air.AcRemoteState keyState) {
        // A timer that is off shows frame 1 and any other timer state shows frame 2.
        if (keyState.getTime() == com.ixtetro.icontrol.entity.remote.air.TimeState.TIME_OFF) {
            setFrameImage(imageResIds.get(1));
        } else {
            setFrameImage(imageResIds.get(2));
        }
    }

    /**
     * The search stops at the first key of the matching type even when that key has no infrareds,
     * which leaves the view disabled. Custom mode skips the search and is always enabled with
     * remoteKey left null, and a null remote or key list disables the view.
     */
    private void findRemoteKey() {
        if (remote == null || remote.getKeys() == null) {
            hasInfrareds = false;
            return;
        }
        if (mode.getKeyType() != KeyType.Custom) {
            for (com.ixtetro.icontrol.entity.remote.RemoteKey key : remote.getKeys()) {
                if (key.getKeyType() == mode.getKeyType()) {
                    remoteKey = key;
                    if (key.getInfrareds() != null) {
                        hasInfrareds = true;
                    }
                    break;
                }
            }
        } else {
            hasInfrareds = true;
        }
    }

    private void updateLayout() {
        ScreenAdapter adapter = ScreenAdapter.getInstance(getContext());
        //get the size of the common layout grid cell
        int cellSize = adapter.getLayoutCellWidth();
        //put air key views to their original configured positions in the infrared layout
        GridPosition cell = mode.getCell();
        // The loop does not break, so when several configs share the key type the last one wins;
        // with no match, the mode's default cell is kept.
        for (RemoteKeyItem keyConf : layoutConfigs) {
            if (keyConf.getKeyType().value() == mode.getKeyType().value()) {
                cell = keyConf.getCell();
            }
        }
        // The view is a square of cellSize times the cell size. For example, with cellSize 30 and
        // a cell at row 2, column 4, size 4, it is 120×120 at leftMargin 120 and topMargin 60.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cellSize * cell.getSize(), cellSize * cell.getSize());
        layoutParams.leftMargin = cell.getColumn() * cellSize;
        layoutParams.topMargin = cell.getRow() * cellSize;

        setLayoutParams(layoutParams);
    }

    /**
     * Frame counts per mode are POWER 1, MODE 2, WARM 2, COOL 2, CUSTOM 2, DIRECTION_HORIZON 3,
     * DIRECTION_VERTICAL 3, TIME 3, WIND_DERECTION 4 and WINDAMOUT 6; refreshState only asks for
     * indices that exist in these lists.
     */
    private void loadImages() {
        keyStyle = com.ixtetro.icontrol.entity.remote.RemoteStyle.fromValue(remote.getStyle());
        if (keyStyle == com.ixtetro.icontrol.entity.remote.RemoteStyle.white) {  //换肤
            normalBackground = R.drawable.new_air_base_round;
            pressedBackground = R.drawable.new_air_base_round_pressed;
        } else {
            normalBackground = R.drawable.base_round_black;
            pressedBackground = R.drawable.base_round_black_pressed;
        }

        // Cleared so that refresh can call this again without appending a second set of frames.
        imageResIds.clear();
        switch (mode) {
            case POWER://电源
                if (keyStyle == com.ixtetro.icontrol.entity.remote.RemoteStyle.white) {
                    imageResIds.add(R.drawable.new_air_power1);
                    pressedResId = R.drawable.new_air_power_pressed;
                } else {
                    imageResIds.add(R.drawable.new_air_power1);
                    pressedResId = R.drawable.new_air_power_pressed;
                }
                break;
            case MODE:
                // MODE keys use a different drawable set for Simplified and Traditional Chinese
                // than for other languages.
                if (Language.getCurrent() == Language.SIMPLIFIED_CHINESE
                        || Language.getCurrent() == Language.TRADITIONAL_CHINESE) {
                    pressedResId = R.drawable.new_air_mode_pressed;
                    if (keyStyle == com.ixtetro.icontrol.entity.remote.RemoteStyle.white) {
                        imageResIds.add(R.drawable.new_air_mode0);
                        imageResIds.add(R.drawable.new_air_mode1);
                    } else {
                        imageResIds.add(R.drawable.new_air_mode0_black);
                        imageResIds.add(R.drawable.new_air_mode1_black);
                    }
                } else {
                    pressedResId = R.drawable.mode_pressed;
                    if (keyStyle == com.ixtetro.icontrol.entity.remote.RemoteStyle.white) {
                        imageResIds.add(R.drawable.mode0);
                        imageResIds.add(R.drawable.mode1);
                    } else {
                        imageResIds.add(R.drawable.mode0_black);
                        imageResIds.add(R.drawable.mode1_black);
                    }
                }
                break;
            case WINDAMOUT://风速
                pressedResId = R.drawable.new_air_wind_pressed;
                if (keyStyle == com.ixtetro.icontrol.entity.remote.RemoteStyle.white) {
                    imageResIds.add(R.drawable.new_air_wind0);
                    imageResIds.add(R.drawable.new_air_wind1);
                    imageResIds.add(R.drawable.new_air_wind2);
                    imageResIds.add(R.drawable.new_air_wind3);
                    imageResIds.add(R.drawable.new_air_wind4);
                    imageResIds.add(R.drawable.new_air_wind5);
                } else {
                    imageResIds.add(R.drawable.new_air_wind0_black);
                    imageResIds.add(R.drawable.new_air_wind1_black);
                    imageResIds.add(R.drawable.new_air_wind2_black);
                    imageResIds.add(R.drawable.new_air_wind3_black);
                    imageResIds.add(R.drawable.new_air_wind4_black);
                    imageResIds.add(R.drawable.new_air_wind5_black);
                }
                break;
            case DIRECTION_HORIZON://横向
                pressedResId = R.drawable.new_air_horizon_pressed;
                if (keyStyle == com.ixtetro.icontrol.entity.remote.RemoteStyle.white) {
                    imageResIds.add(R.drawable.new_air_horizon0);
                    imageResIds.add(R.drawable.new_air_horizon1);
                    imageResIds.add(R.drawable.new_air_horizon2);
                } else {
                    imageResIds.add(R.drawable.new_air_horizon0_black);
                    imageResIds.add(R.drawable.new_air_horizon1_black);
                    imageResIds.add(R.drawable.new_air_horizon2_black);
                }
                break;
            case DIRECTION_VERTICAL://上下
                pressedResId = R.drawable.new_air_vertical_pressed;
                if (keyStyle == com.ixtetro.icontrol.entity.remote.RemoteStyle.white) {
                    imageResIds.add(R.drawable.new_air_vertical0);
                    imageResIds.add(R.drawable.new_air_vertical1);
                    imageResIds.add(R.drawable.new_air_vertical2);
                } else {
                    imageResIds.add(R.drawable.new_air_vertical0_black);
                    imageResIds.add(R.drawable.new_air_vertical1_black);
                    imageResIds.add(R.drawable.new_air_vertical2_black);
                }
                break;
            case WIND_DERECTION://风向
                pressedResId = R.drawable.new_air_direct_pressed;
                if (keyStyle == com.ixtetro.icontrol.entity.remote.RemoteStyle.white) {
                    imageResIds.add(R.drawable.new_air_direct0);
                    imageResIds.add(R.drawable.new_air_direct1);
                    imageResIds.add(R.drawable.new_air_direct2);
                    imageResIds.add(R.drawable.new_air_direct3);
                } else {
                    imageResIds.add(R.drawable.new_air_direct0_black);
                    imageResIds.add(R.drawable.new_air_direct1_black);
                    imageResIds.add(R.drawable.new_air_direct2_black);
                    imageResIds.add(R.drawable.new_air_direct3_black);
                }
                break;
            case WARM://制热
                pressedResId = R.drawable.new_air_warm_pressed;
                if (keyStyle == com.ixtetro.icontrol.entity.remote.RemoteStyle.white) {
                    imageResIds.add(R.drawable.new_air_warm0);
                    imageResIds.add(R.drawable.new_air_warm1);
                } else {
                    imageResIds.add(R.drawable.new_air_warm0_black);
                    imageResIds.add(R.drawable.new_air_warm1_black);
                }
                break;
            case COOL://制冷
                pressedResId = R.drawable.new_air_cool_pressed;
                if (keyStyle == com.ixtetro.icontrol.entity.remote.RemoteStyle.white) {
                    imageResIds.add(R.drawable.new_air_cool0);
                    imageResIds.add(R.drawable.new_air_cool1);
                } else {
                    imageResIds.add(R.drawable.new_air_cool0_black);
                    imageResIds.add(R.drawable.new_air_cool1_black);
                }
                break;
            case TIME://时间
                pressedResId = R.drawable.new_air_clock_pressed;
                if (keyStyle == com.ixtetro.icontrol.entity.remote.RemoteStyle.white) {
                    imageResIds.add(R.drawable.new_air_clock0);
                    imageResIds.add(R.drawable.new_air_clock1);
                    imageResIds.add(R.drawable.new_air_clock2);
                } else {
                    imageResIds.add(R.drawable.new_air_clock0_black);
                    imageResIds.add(R.drawable.new_air_clock1_black);
                    imageResIds.add(R.drawable.new_air_clock2_black);
                }
                break;
            case CUSTOM://更多
                pressedResId = R.drawable.new_air_more_pressed;
                if (keyStyle == com.ixtetro.icontrol.entity.remote.RemoteStyle.white) {
                    imageResIds.add(R.drawable.new_air_more0);
                    imageResIds.add(R.drawable.new_air_more1);
                } else {
                    imageResIds.add(R.drawable.new_air_more0_black);
                    imageResIds.add(R.drawable.new_air_more1_black);
                }
                break;
        }
        // Frame 0 and the normal background are shown until refreshState draws the real state.
        setFrameImage(imageResIds.get(0));
        setBackgroundResource(normalBackground);
    }

    /**
     * Puts back the plain click and touch handling that enableDragging replaced or removed, then
     * redraws from the stored state.
     */
    public final void rebind() {
        setOnTouchListener(null);
        setOnTouchListener(this);
        this.setOnClickListener(this);
        refreshState(keyState);
    }


    private boolean readOnly;

    // make the status key view draggable
    public final void enableDragging(int minX, int maxX, int minY, int maxY) {
        if (mode.getKeyType() == KeyType.Custom) {
            showImageAt(1);
        } else {
            setOnClickListener(null);
            if (mode.getKeyType() == KeyType.power) {
                setOnTouchListener(null);
            } else {
                RelativeLayout.LayoutParams curLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                // Copied into a new params object so that the saved size and margins stay apart
                // from the params the view keeps using.
                savedLayoutParams = new RelativeLayout.LayoutParams(curLayoutParams.width, curLayoutParams.height);
                savedLayoutParams.leftMargin = curLayoutParams.leftMargin;
                savedLayoutParams.topMargin = curLayoutParams.topMargin;
                //记录原始按键位置
                if (remoteKey != null) {
                    // Saves a new list holding the current positions so restoreLayout can put them
                    // back.
                    positions = new ArrayList<>(remoteKey.getPositions());
                }
                setOnTouchListener(new DragTouchListener(this, minX, maxX, minY, maxY));
            }
        }
    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice per click.
     */
    public final void addListener(AirStateListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * A null argument is ignored and the previous target kept; the delete rectangle is computed
     * from the target's bounds at this moment.
     */
    public final void setDeleteArea(AirKeyView deleteKeyGroup) {
        if (null != deleteKeyGroup) {
            this.deleteKeyGroup = deleteKeyGroup;
            Logger.debug("AirKeyView", "setDeleteKeyGroup..##############....设置可删除区域........left = "
                    + this.deleteKeyGroup.getLeft() + ",top = " + this.deleteKeyGroup.getTop() + ",right = "
                    + this.deleteKeyGroup.getRight() + ",bottom = "
                    + this.deleteKeyGroup.getBottom());
            deleteRect = getDeleteRect();
        }
    }

    Rect deleteRect;

    @Override
    public final void onAirStateChanged(final com.ixtetro.icontrol.entity.remote.air.AcRemoteState newState) {
        refreshState(newState);
    }

    /**
     * Ignored when no remote key was found, as in Custom mode.
     */
    public final void setPositions(List<KeyPosition> positions) {
        if (null != remoteKey) {
            remoteKey.setPositions(positions);
        }
    }

    @Override
    public final void setTrashMode(boolean trashMode) {
        // invalidate makes onDraw run again with the new flag.
        this.trashMode = trashMode;
        this.invalidate();
    }

    public final static void noOp() {
    }

    /**
     * Does nothing unless enableDragging saved a layout. A read-only view clears the key positions
     * to null, and any other writes back the copy taken when dragging began.
     */
    public final void restoreLayout() {
        if (savedLayoutParams != null) {
            setLayoutParams(savedLayoutParams);
            if (null != remoteKey) {
                if (readOnly) {
                    remoteKey.setPositions(null);
                } else {
                    remoteKey.setPositions(positions);
                }
            }
        }
    }

    /**
     * Removes one occurrence of the listener; an unknown listener or a null list is ignored.
     */
    public final void removeListener(AirStateListener listener) {
        if (listeners != null) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    public final KeyType getKeyType() {
        return mode.getKeyType();
    }

    // returns null when there is no remote key
    public final List<KeyPosition> getPositions() {
        if (remoteKey != null) {
            return remoteKey.getPositions();
        }
        return null;
    }

    /**
     * Repeats the constructor's image, layout and draw steps with the stored state, but without
     * re-reading the state or searching for the remote key again.
     */
    public final void refresh() {
        loadImages();
        updateLayout();
        refreshState(keyState);
    }

    @Override
    public final void resetImage() {
        setFrameImage(currentFrame);
        setBackgroundResource(normalBackground);
    }

    public final void reloadState() {
        keyState = com.elnotra.util.SceneManager.getInstance().getAcRemoteState(remote);
        refreshState(keyState);
    }

    /**
     * Converts the margins back to grid coordinates by rounding. With cellSize 30, topMargin 74
     * gives 2.47, so row 2, and leftMargin 105 gives 3.5, so column 4; the size is set to 4
     * whatever the view's actual size.
     */
    protected final GridPosition getGridCell() {
        ScreenAdapter adapter = ScreenAdapter.getInstance(context);
        //get the size of the common layout grid cell
        int cellSize = adapter.getLayoutCellWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();

        int row = Math.round((layoutParams.topMargin * 1.0f) / cellSize);
        int column = Math.round((layoutParams.leftMargin * 1.0f) / cellSize);
        GridPosition gp = new GridPosition(row, column);
        // fixed size of 4 cells
        gp.setSize(4);
        return gp;
    }

    /**
     * After this, restoreLayout writes the saved positions back instead of clearing them.
     */
    public final void clearReadOnly() {
        this.readOnly = false;
    }

    public final boolean isReadOnly() {
        return readOnly;
    }

    public final void highlightDeleteArea() {
        deleteKeyGroup.setTrashMode(true);
    }

    public final void unhighlightDeleteArea() {
        deleteKeyGroup.setTrashMode(false);
    }

    @Override
    public final void showDeleteNotice() {
       setImageResource(R.drawable.img_anim_relayout_delete_notice_white);
    }

    @Override
    public final Rect getDeleteRect() {
        ScreenAdapter adapter = ScreenAdapter.getInstance(getContext());
        //get the size of the common layout grid cell
        int cellSize = adapter.getLayoutCellWidth();
        int lrMargin = cellSize * 5 / 2;
        return new Rect(deleteKeyGroup.getLeft() + lrMargin, deleteKeyGroup.getTop() + lrMargin,
                deleteKeyGroup.getRight() - lrMargin, deleteKeyGroup.getBottom() - lrMargin);
    }

    @Override
    public final void onClick(View v) {
        if (UserManager.isVibrateEnabled()) {
            com.ixtetro.icontrol.util.NetworkUtil.performKeyFeedback(this.getContext());
        }
        if (mode == AirKeyType.CUSTOM) {//自定义按键
            Message msg = messageHandler.obtainMessage(1111103);
            messageHandler.sendMessage(msg);
        } else if (mode == AirKeyType.TIME) {//时间
            Message msg = messageHandler.obtainMessage(1111104, remoteKey.getProtocol(), 0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("msg_params_key", remoteKey);
            msg.setData(bundle);
            Logger.error("AirKeyView", "onClick......msg = " + msg + "......msg.arg1 = " + msg.arg1);
            messageHandler.sendMessage(msg);
        } else {
            RemoteSender.getInstance().sendKey(remote, remoteKey);
        }
        //更新空调按键
        keyState = com.elnotra.util.SceneManager.getInstance().getAcRemoteState(remote);
        if (null != listeners) {
            for (AirStateListener listener : listeners) {
                listener.onAirStateChanged(keyState);
            }
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (trashMode) {
            if (trashBitmap == null) {
                trashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_open_trash);
            }
            ViewGroup.LayoutParams vp = getLayoutParams();
            Rect rect = new Rect(0, 0, vp.width, vp.height);
            if (trashBitmap != null) {
                setBackgroundColor(0);
                canvas.drawBitmap(trashBitmap, null, rect, trashPaint);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // A key reacts only if it has infrareds and the AC is on, or it is POWER or TIME, or it is
        // CUSTOM while the layout is in edit mode. For example, with the AC off a WARM key returns
        // true and its click is swallowed, while POWER returns false and is clicked.
        if (hasInfrareds && (keyState.getPower() != PowerState.POWER_OFF || this.mode == AirKeyType.POWER || this.mode == AirKeyType.TIME || (this.mode == AirKeyType.CUSTOM && remoteLayout.getEditMode() == EditMode.EDIT))) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                invalidate();
                setBackgroundResource(this.pressedBackground);
                // Down shows the pressed background and image and returns false so that the click
                // can still follow.
                if (pressedResId > 0) {
                    setImageBitmap(com.elnotra.util.BitmapHelper.loadCachedBitmap(pressedResId,getContext()));
                }
                return false;
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Up or cancel restores the normal background and the last recorded frame.
                setBackgroundResource(this.normalBackground);
                setImageBitmap(com.elnotra.util.BitmapHelper.loadCachedBitmap(currentFrame,getContext()));
                invalidate();
            }
            return false;
        }
        return true;
    }


    /**
     * Null when no remote key was found, as in Custom mode.
     */
    public final String getRemoteKeyId() {
        return remoteKey != null ? remoteKey.getId() : null;
    }
}
