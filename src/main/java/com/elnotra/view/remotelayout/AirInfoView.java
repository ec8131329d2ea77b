/*
 * Shows one remote key as an image placed on the layout grid, and either sends that key or, in
 * edit mode, lets it be dragged. The constructor finds the key in remote by keyId, places the view
 * from keyItems, requests its image and sets up click and touch handling. The image arrives
 * through onBitmapLoaded, with a drawn mark as fallback. enableDragging records the margins and
 * key positions and switches onTouch to dragging; restoreLayout puts that record back and rebind
 * returns to normal clicks. Dropping the view over the area given to setDeleteArea asks layout to
 * remove it.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnotra.entity.GridPosition;
import com.elnotra.util.BitmapCallback;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.KeyImageFetcher;
import com.elnotra.util.RemoteSender;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A key of an air or fan remote that is not one of its own state keys (a learned or extra key). It
 * sends its key on click and can be dragged or dropped on the delete area in edit mode.
 * readOnly marks a view added in the current edit session.
 */
public final class AirInfoView extends ImageView implements BitmapCallback, View.OnClickListener, View.OnTouchListener {

    private final Remote remote;
    private final String keyId;
    private final List<RemoteKeyItem> keyItems;
    private final RemoteLayoutCallback layout;
    /**
     * Stays null when no key of remote has keyId; clicks and image loading are then skipped.
     */
    private RemoteKey remoteKey;
    private boolean readOnly;

    private View deleteView;
    private DeleteTarget deleteTarget;
    /**
     * Chooses the branch of onTouch: set by enableDragging, cleared by rebind.
     */
    private boolean dragging;
    /**
     * Whether the view currently overlaps deleteView; trash mode is switched only when this flips.
     */
    private boolean overDelete;
    private int minX, maxX, minY, maxY;
    /**
     * Raw screen coordinates of the last touch event; each move adds only the change since then.
     */
    private int lastRawX, lastRawY;

    /**
     * Copy made by enableDragging; it stays null until then, so restoreLayout does nothing before
     * a drag session.
     */
    private RelativeLayout.LayoutParams savedLayoutParams;
    private final List<KeyPosition> savedPositions = new ArrayList<KeyPosition>();

    public AirInfoView(Context context, String keyId, Remote remote, List<RemoteKeyItem> keyItems,
            RemoteLayoutCallback layout, boolean readOnly) {
        super(context);
        this.keyId = keyId;
        this.remote = remote;
        this.keyItems = keyItems;
        this.layout = layout;
        this.readOnly = readOnly;
        // Only the first key with a matching id is used.
        if (remote.getKeys() != null) {
            for (RemoteKey key : remote.getKeys()) {
                if (key.getId() != null && key.getId().equals(keyId)) {
                    remoteKey = key;
                    break;
                }
            }
        }
        // remoteKey must be found before refresh can request its image; rebind then turns on click
        // sending.
        updateLayout();
        refresh();
        rebind();
    }

    private void updateLayout() {
        int cellSize = ScreenAdapter.getInstance(getContext()).getLayoutCellWidth();
        // Default cell is row 1, column 10, 4 cells square; with a 30 px cell width that is a 120
        // x 120 px view at left 300, top 30.
        GridPosition cell = new GridPosition(1, 10);
        cell.setSize(4);
        // There is no break, so when several items carry keyId as their label the last one wins.
        for (RemoteKeyItem item : keyItems) {
            if (keyId != null && keyId.equals(item.getLabel())) {
                cell = item.getCell();
            }
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellSize * cell.getSize(), cellSize * cell.getSize());
        params.leftMargin = cell.getColumn() * cellSize;
        params.topMargin = cell.getRow() * cellSize;
        setLayoutParams(params);
    }

    /** Loads the key image again, e.g. after a skin change. */
    public final void refresh() {
        if (remoteKey != null) {
            KeyImageFetcher.getInstance().loadKeyImageForType(remoteKey.getKeyType(), RemoteStyle.fromValue(remote.getStyle()),
                    remote.getMachine() != null ? remote.getMachine().getMachineType() : null, this);
        }
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, KeyType keyType) {
        // A null or recycled bitmap cannot be shown, so a mark with the key's text is drawn on the
        // style's normal background instead.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapHelper.drawRemoteMark(com.elnotra.view.ActivityHolder.getNormalBackground(
                    RemoteStyle.fromValue(remote.getStyle()), RoundType.BASE_ROUND),
                    RemoteKeyLayoutHelper.getKeyText(remoteKey), RemoteStyle.fromValue(remote.getStyle()), keyType);
        }
        setImageBitmap(bitmap);
    }

    /** Back to normal mode: clicks send the key again. */
    public final void rebind() {
        dragging = false;
        setOnTouchListener(this);
        setOnClickListener(this);
    }

    /**
     * The bound makes one object serve both as the view whose frame is tested and as the target
     * told to show the trash; null keeps any earlier area.
     */
    public final <T extends View & DeleteTarget> void setDeleteArea(T deleteKey) {
        if (deleteKey != null) {
            this.deleteView = deleteKey;
            this.deleteTarget = deleteKey;
        }
    }

    /** Edit mode: the view keeps its layout to restore and follows the finger inside the bounds. */
    public final void enableDragging(int minX, int maxX, int minY, int maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        // The params are copied field by field because onTouch edits the live params object in
        // place; keeping a reference would let the record follow the drag.
        RelativeLayout.LayoutParams current = (RelativeLayout.LayoutParams) getLayoutParams();
        savedLayoutParams = new RelativeLayout.LayoutParams(current.width, current.height);
        savedLayoutParams.leftMargin = current.leftMargin;
        savedLayoutParams.topMargin = current.topMargin;
        // Clearing first keeps only this session's positions, so a second enableDragging does not
        // pile up entries.
        savedPositions.clear();
        if (remoteKey != null && remoteKey.getPositions() != null) {
            savedPositions.addAll(remoteKey.getPositions());
        }
        // With no click listener, a touch in edit mode cannot send the key.
        setOnClickListener(null);
        dragging = true;
    }

    /** A view added this session loses its positions; any other gets the recorded ones back. */
    public final void restoreLayout() {
        if (savedLayoutParams != null) {
            setLayoutParams(savedLayoutParams);
            if (remoteKey != null) {
                // A new list is handed over, so later edits to the key's list do not change
                // savedPositions.
                remoteKey.setPositions(readOnly ? null : new ArrayList<KeyPosition>(savedPositions));
            }
        }
    }

    public final void setPositions(List<KeyPosition> positions) {
        if (remoteKey != null) {
            remoteKey.setPositions(positions);
        }
    }

    public final KeyType getKeyType() {
        return remoteKey != null ? remoteKey.getKeyType() : null;
    }

    public final String getRemoteKeyId() {
        return remoteKey != null ? remoteKey.getId() : null;
    }

    /** The cell nearest to the current margins, 4 cells in size. */
    protected final GridPosition getGridCell() {
        int cellSize = ScreenAdapter.getInstance(getContext()).getLayoutCellWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // Rounds to the nearest cell: with a 30 px cell, topMargin 44 and leftMargin 310 give row
        // round(1.47) = 1 and column round(10.33) = 10.
        GridPosition cell = new GridPosition(Math.round(params.topMargin * 1f / cellSize), Math.round(params.leftMargin * 1f / cellSize));
        cell.setSize(4);
        return cell;
    }

    public final void clearReadOnly() {
        readOnly = false;
    }

    public final boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public final void onClick(View v) {
        // Without a key there is nothing to send and no feedback is given.
        if (remoteKey == null) {
            return;
        }
        if (UserManager.isVibrateEnabled()) {
            NetworkUtil.performKeyFeedback(getContext());
        }
        RemoteSender.getInstance().sendKey(remote, remoteKey);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (!dragging) {
            // Outside edit mode, returning true consumes the touch so no click follows; that
            // happens when there is no key or it has no infrared data, while a key with data
            // returns false and lets the click send it.
            return remoteKey == null || remoteKey.getInfrareds() == null || remoteKey.getInfrareds().isEmpty();
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();
            bringToFront();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
            // The new left is the current left plus the finger's move, clamped to minX through
            // maxX minus the width: with minX 0, maxX 600, width 120, left 500 and a 30 px move
            // right, min(530, 480) gives 480.
            int left = Math.max(minX, Math.min(getLeft() + (int) event.getRawX() - lastRawX, maxX - getWidth()));
            int top = Math.max(minY, Math.min(getTop() + (int) event.getRawY() - lastRawY, maxY - getHeight()));
            params.leftMargin = left;
            params.topMargin = top;
            setLayoutParams(params);
            lastRawX = (int) event.getRawX();
            lastRawY = (int) event.getRawY();
            // The delete area is tested against the view's new rectangle rather than its old
            // frame, so the trash reacts on the same move.
            boolean inside = deleteView != null && Rect.intersects(new Rect(deleteView.getLeft(), deleteView.getTop(),
                    deleteView.getRight(), deleteView.getBottom()), new Rect(left, top, left + getWidth(), top + getHeight()));
            if (inside != overDelete) {
                overDelete = inside;
                deleteTarget.setTrashMode(inside);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && overDelete) {
            overDelete = false;
            deleteTarget.setTrashMode(false);
            layout.removeInfoView(this);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL && overDelete) {
            overDelete = false;
            deleteTarget.setTrashMode(false);
        }
        return true;
    }
}
