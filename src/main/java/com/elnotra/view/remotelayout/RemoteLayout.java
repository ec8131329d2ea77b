package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.entity.GridPosition;
import com.elnotra.entity.TempMode.KeyGroup;
import com.elnotra.util.Orientation;
import com.elnotra.util.SceneManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.TvRemoteBinder;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The remote's keys laid out on a grid of square cells (ScreenAdapter's layout cell width). Single
 * keys are KeyViews of 4 cells, key pairs and the menu cross are key groups. A saved layout
 * (DataManager key items, labelled with the key id) places a key; otherwise keys flow in rows.
 * In EditMode.EDIT the keys and groups can be dragged; applyRelayout saves the cells they snap
 * to, revertRelayout puts them back.
 */
public class RemoteLayout extends RelativeLayout {

    protected final Context layoutContext;
    protected Remote remote;
    protected Handler handler;
    protected DrawConfig drawConfig;
    /** min left, max right, min top, max bottom of a dragged key, in pixels */
    protected int[] dragBounds;
    protected int drawOffsetX;
    protected int drawOffsetY;

    private int editMode = EditMode.NORMAL;
    private final List<KeyView> keyViews = new ArrayList<KeyView>();
    private final Map<KeyGroup, BaseKeyGroup> keyGroups = new HashMap<KeyGroup, BaseKeyGroup>();
    private final List<KeyView> addedKeyViews = new ArrayList<KeyView>();
    private final Map<View, RelativeLayout.LayoutParams> savedParams = new HashMap<View, RelativeLayout.LayoutParams>();
    private List<RemoteKeyItem> keyItems;
    private int cellWidth;
    private int columns;
    private int flowRow;
    private int flowColumn;
    private int flowRowHeight;
    private int layoutBottom;

    public RemoteLayout(Context context, Remote remote, Handler handler) {
        super(context);
        this.layoutContext = context;
        this.remote = remote;
        this.handler = handler;
        setWillNotDraw(false);
    }

    public final Remote getRemote() {
        return remote;
    }

    /** Builds (again) every view of the remote. */
    public final void build() {
        Logger.debug("RemoteLayout", "build.............remote = " + (remote == null ? null : remote.getId()));
        applyBackground(RemoteStyle.fromValue(remote.getStyle()));
        layoutBottom = 0;
        showLayout();
        onLayoutChanged(layoutBottom);
    }

    private void applyBackground(RemoteStyle style) {
        if (style == RemoteStyle.black) {
            setBackgroundColor(layoutContext.getResources().getColor(R.color.remote_bg_black));
        } else {
            setBackgroundColor(layoutContext.getResources().getColor(R.color.remote_bg_white));
        }
    }

    /**
     * Lays out the plain remote: each key of a group goes into its group view, the others get a
     * KeyView each. Air and fan layouts override this and lay out their own key views.
     */
    public void showLayout() {
        cellWidth = ScreenAdapter.getInstance(layoutContext).getLayoutCellWidth();
        columns = ScreenAdapter.getInstance(layoutContext).getCellCount();
        // air and fan layouts place their own key views
        if (getClass() != RemoteLayout.class || remote == null || remote.getKeys() == null) {
            return;
        }
        removeAllViews();
        releaseKeys();
        keyItems = DataManager.getInstance().getKeyItems(remote.getId());
        flowRow = 1;
        flowColumn = 1;
        flowRowHeight = 0;
        RemoteStyle style = RemoteStyle.fromValue(remote.getStyle());
        // Keys without a position for this orientation belong to the custom keys panel, unless no
        // key has one yet (a remote never laid out).
        int orientation = ScreenAdapter.isFixedOrientation() ? Orientation.horizontal.getValue() : Orientation.vertical.getValue();
        boolean anyPlaced = false;
        for (RemoteKey key : remote.getKeys()) {
            anyPlaced |= key != null && isPlaced(key, orientation);
        }
        int bottom = 0;
        for (RemoteKey key : remote.getKeys()) {
            if (key == null || key.getKeyType() == null || (anyPlaced && !isPlaced(key, orientation))) {
                continue;
            }
            KeyGroup group = RemoteKeyLayoutHelper.getKeyGroup(key.getKeyType());
            if (group == KeyGroup.KEY_GROUP_SINGLE || group == KeyGroup.KEY_GROUP_MEMORY_KEY) {
                GridPosition cell = findCell(key, 4, 4);
                KeyView keyView = new KeyView(remote, style, handler);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellWidth * cell.getSize(), cellWidth * cell.getSize());
                params.leftMargin = cell.getColumn() * cellWidth;
                params.topMargin = cell.getRow() * cellWidth;
                keyView.setLayoutParams(params);
                keyView.setKey(key);
                keyViews.add(keyView);
                addView(keyView);
                bottom = Math.max(bottom, cell.getRow() + cell.getSize());
            } else {
                BaseKeyGroup keyGroup = keyGroups.get(group);
                if (keyGroup == null) {
                    keyGroup = createGroup(group, key);
                    keyGroups.put(group, keyGroup);
                    addView(keyGroup);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) keyGroup.getLayoutParams();
                    bottom = Math.max(bottom, keyGroup.getVertex().getRow() + params.height / Math.max(cellWidth, 1));
                }
                keyGroup.layoutKey(key);
            }
        }
        if (flowRowHeight == 0) {
            // every key had a saved cell: added keys flow below them
            flowRow = bottom + 1;
        }
        layoutBottom = bottom;
    }

    private static boolean isPlaced(RemoteKey key, int orientation) {
        if (key.getPositions() != null) {
            for (KeyPosition position : key.getPositions()) {
                if (position.getVerOrHoz() == orientation) {
                    return true;
                }
            }
        }
        return false;
    }

    private BaseKeyGroup createGroup(KeyGroup group, RemoteKey key) {
        switch (group) {
            case KEY_GROUP_MENU:
                return new KeyGroupMenu(findCell(key, 12, 12), remote, handler);
            case KEY_GROUP_CAMERA:
                return new KeyGroupCamera(findCell(key, 10, 20), remote, handler);
            case KEY_GROUP_HOZ_PLAY_STOP:
            case KEY_GROUP_HOZ_REWIND_FORWARD:
            case KEY_GROUP_HOZ_TOP_BOTTOM:
                return new KeyGroupHoz(findCell(key, 10, 4), remote, handler);
            default:
                return new KeyGroupVer(findCell(key, 4, 10), remote, handler, group);
        }
    }

    /**
     * The saved cell of the key, else the next free place of the row flow for a piece of width x
     * height cells (size 4).
     */
    private GridPosition findCell(RemoteKey key, int width, int height) {
        if (keyItems != null) {
            for (RemoteKeyItem item : keyItems) {
                if (key.getId() != null && key.getId().equals(item.getLabel())) {
                    return item.getCell();
                }
            }
        }
        if (flowColumn + width > columns && flowColumn > 1) {
            flowRow += flowRowHeight + 1;
            flowColumn = 1;
            flowRowHeight = 0;
        }
        GridPosition cell = new GridPosition(flowRow, flowColumn);
        cell.setSize(4);
        flowColumn += width + 1;
        flowRowHeight = Math.max(flowRowHeight, height);
        return cell;
    }

    /**
     * Called by build with the first free row below the keys; the layout is made at least that
     * tall so it scrolls to the last key.
     */
    protected synchronized void onLayoutChanged(int position) {
        setMinimumHeight((position + 1) * cellWidth);
    }

    protected final void applyJumpButtonStyle(View button, TextView text, RemoteStyle style) {
        if (style == RemoteStyle.black) {
            button.setBackgroundColor(layoutContext.getResources().getColor(R.color.remote_bg_white));
            text.setTextColor(layoutContext.getResources().getColor(R.color.remote_bg_black));
        } else {
            button.setBackgroundColor(layoutContext.getResources().getColor(R.color.remote_bg_black));
            text.setTextColor(layoutContext.getResources().getColor(R.color.remote_bg_white));
        }
    }

    /** The area a dragged key may move in: the whole layout. */
    protected final int[] computeDragBounds() {
        int width = getWidth() > 0 ? getWidth() : ScreenAdapter.screenWidth;
        int height = Math.max(getHeight(), getMinimumHeight());
        return new int[]{0, width, 0, height};
    }

    public void setEditMode(int mode) {
        this.editMode = mode;
        if (drawConfig == null) {
            drawConfig = new DrawConfig();
        }
        if (dragBounds == null) {
            dragBounds = computeDragBounds();
        }
        List<View> pieces = new ArrayList<View>(keyViews);
        pieces.addAll(keyGroups.values());
        for (View piece : pieces) {
            if (mode == EditMode.EDIT) {
                RelativeLayout.LayoutParams current = (RelativeLayout.LayoutParams) piece.getLayoutParams();
                RelativeLayout.LayoutParams saved = new RelativeLayout.LayoutParams(current.width, current.height);
                saved.leftMargin = current.leftMargin;
                saved.topMargin = current.topMargin;
                savedParams.put(piece, saved);
                piece.setOnClickListener(null);
                piece.setOnTouchListener(new KeyMoveListener(this, cellWidth));
            } else {
                piece.setOnTouchListener(null);
                if (piece instanceof KeyView) {
                    // setKey sets the key's click and touch listeners again
                    ((KeyView) piece).setKey(((KeyView) piece).getKey());
                }
            }
            if (piece instanceof BaseKeyGroup) {
                ((BaseKeyGroup) piece).editing = mode == EditMode.EDIT;
            }
        }
        postInvalidate();
    }

    public int getEditMode() {
        return editMode;
    }

    /**
     * Puts a key picked from the custom keys on the layout while editing, at the next free cell;
     * revertRelayout takes it away again.
     */
    public void handleKeyEvent(RemoteKey key, MotionEvent event) {
        if (key == null) {
            return;
        }
        KeyPosition position = new KeyPosition();
        position.setKey_id(key.getId());
        position.setVerOrHoz(ScreenAdapter.isFixedOrientation() ? Orientation.horizontal.getValue() : Orientation.vertical.getValue());
        List<KeyPosition> positions = new ArrayList<KeyPosition>();
        if (key.getPositions() != null) {
            positions.addAll(key.getPositions());
        }
        positions.add(position);
        key.setPositions(positions);
        GridPosition cell = findCell(key, 4, 4);
        KeyView keyView = new KeyView(remote, RemoteStyle.fromValue(remote.getStyle()), handler);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellWidth * cell.getSize(), cellWidth * cell.getSize());
        params.leftMargin = cell.getColumn() * cellWidth;
        params.topMargin = cell.getRow() * cellWidth;
        keyView.setLayoutParams(params);
        keyView.setKey(key);
        keyViews.add(keyView);
        addedKeyViews.add(keyView);
        addView(keyView);
        if (editMode == EditMode.EDIT) {
            keyView.setOnClickListener(null);
            keyView.setOnTouchListener(new KeyMoveListener(this, cellWidth));
        }
    }

    /** Saves the cell of every key and group as the remote's layout. */
    public void applyRelayout() {
        List<RemoteKeyItem> items = new ArrayList<RemoteKeyItem>();
        for (KeyView keyView : keyViews) {
            RemoteKey key = keyView.getKey();
            if (key != null) {
                GridPosition cell = cellOf(keyView);
                items.add(new RemoteKeyItem(key.getKeyType(), cell.getRow(), cell.getColumn(), 4, key.getId()));
            }
        }
        for (BaseKeyGroup group : keyGroups.values()) {
            GridPosition cell = cellOf(group);
            group.setVertex(new GridPosition(cell.getRow(), cell.getColumn()));
            group.getVertex().setSize(4);
            for (KeyView keyView : group.getKeyViews()) {
                if (keyView.getKey() != null) {
                    items.add(new RemoteKeyItem(keyView.getKey().getKeyType(), cell.getRow(), cell.getColumn(), 4, keyView.getKey().getId()));
                }
            }
        }
        savedParams.clear();
        for (KeyView keyView : addedKeyViews) {
            DataManager.getInstance().saveKey(keyView.getKey());
        }
        addedKeyViews.clear();
        keyItems = items;
        DataManager.getInstance().saveKeyItems(remote, items);
        DataManager.getInstance().cacheKeyItems(remote.getId(), items);
    }

    private GridPosition cellOf(View view) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        return new GridPosition(Math.round(params.topMargin * 1f / cellWidth), Math.round(params.leftMargin * 1f / cellWidth));
    }

    /** Puts every key back where it was when editing began. */
    public void revertRelayout() {
        for (Map.Entry<View, RelativeLayout.LayoutParams> entry : savedParams.entrySet()) {
            entry.getKey().setLayoutParams(entry.getValue());
        }
        savedParams.clear();
        for (KeyView keyView : addedKeyViews) {
            int orientation = ScreenAdapter.isFixedOrientation() ? Orientation.horizontal.getValue() : Orientation.vertical.getValue();
            List<KeyPosition> kept = new ArrayList<KeyPosition>();
            if (keyView.getKey().getPositions() != null) {
                for (KeyPosition position : keyView.getKey().getPositions()) {
                    if (position.getVerOrHoz() != orientation) {
                        kept.add(position);
                    }
                }
            }
            keyView.getKey().setPositions(kept);
            keyViews.remove(keyView);
            removeView(keyView);
        }
        addedKeyViews.clear();
    }

    /** The infrared codes of the remote's first key of this type, or null. */
    public final List<InfraredCode> findCodes(KeyType keyType) {
        if (remote == null || remote.getKeys() == null) {
            return null;
        }
        for (RemoteKey key : remote.getKeys()) {
            if (key != null && key.getKeyType() == keyType && key.getInfrareds() != null && key.getInfrareds().size() > 0) {
                return key.getInfrareds();
            }
        }
        return null;
    }

    public void applyStyle(RemoteStyle style) {
        if (RemoteStyle.fromValue(remote.getStyle()) != style) {
            applyBackground(style);
            remote.setStyle(style.getValue());
            for (KeyView keyView : keyViews) {
                keyView.setStyle(style);
            }
            for (BaseKeyGroup group : keyGroups.values()) {
                group.applyStyle(style);
            }
        }
    }

    /**
     * Gives the remote the power and volume of a TV remote of the current scene (power_second and
     * volume keys), then shows the new keys.
     */
    public final void bindTv() {
        List<Remote> remotes = SceneManager.getInstance().getAllRemotes();
        if (remotes == null) {
            return;
        }
        for (Remote other : remotes) {
            if (other != remote && other.getMachine() != null && other.getMachine().getMachineType() == RemoteType.tv) {
                TvRemoteBinder.bindTvRemote(remote, other);
                SceneManager.getInstance().updateRemote(remote);
                build();
                return;
            }
        }
    }

    /** Drops what bindTv took from the TV remote: the power_second codes and the added keys. */
    public final void unbindTv() {
        if (remote == null || remote.getKeys() == null) {
            return;
        }
        List<RemoteKey> added = new ArrayList<RemoteKey>();
        for (RemoteKey key : remote.getKeys()) {
            if (key == null || key.getController_src_id() == null) {
                continue;
            }
            if (key.getKeyType() == KeyType.power_second) {
                key.setInfrareds(new ArrayList<InfraredCode>());
                key.setController_src_id(null);
                DataManager.getInstance().saveKey(key);
            } else {
                added.add(key);
            }
        }
        for (RemoteKey key : added) {
            remote.getKeys().remove(key);
            DataManager.getInstance().deleteRemoteKey(key);
        }
        SceneManager.getInstance().updateRemote(remote);
        build();
    }

    private void releaseKeys() {
        for (KeyView keyView : keyViews) {
            keyView.releaseBitmaps();
        }
        for (BaseKeyGroup group : keyGroups.values()) {
            group.release();
        }
        keyViews.clear();
        addedKeyViews.clear();
        keyGroups.clear();
        savedParams.clear();
    }

    /** Frees the key bitmaps; the layout is built again before it is shown next. */
    public void release() {
        releaseKeys();
        removeAllViews();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (editMode == EditMode.EDIT) {
            EditOverlayRenderer.getInstance().draw(canvas, remote, drawConfig, drawOffsetX, drawOffsetY);
        }
        super.onDraw(canvas);
    }
}
