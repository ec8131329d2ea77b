/*
 * Lays out a fan remote: a FanBoardView, one FanKeyView per shown fan key type, and an AirInfoView
 * for each saved key that is not a fan key. Key items come from DataManager as one list that is
 * shared with every key view. showLayout rebuilds the views from that list, and handleKeyEvent
 * adds or brings back keys while editing. applyRelayout rewrites the list from the views on
 * screen, then saves and caches it; revertRelayout undoes the session using the removed and added
 * lists. setEditMode switches the views between dragging with a delete target and normal taps.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.util.Orientation;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Edit bookkeeping. activeKeys and activeKeyViews are on screen. removedKeys and removedKeyViews
 * hold earlier views hidden during editing so revertRelayout can bring them back. addedKeyViews holds
 * views created this session, which applyRelayout commits and revertRelayout drops.
 */
public class FanRemoteLayout extends RemoteLayout implements RemoteLayoutCallback {

    private FanBoardView boardView;

    private Context context;

    private Handler handler;

    private List<FanKeyView> activeKeys;
    private List<FanKeyView> removedKeys;

    private List<AirInfoView> activeKeyViews;
    private List<AirInfoView> addedKeyViews;
    private List<AirInfoView> removedKeyViews;

    private int mode;

    private List<RemoteKeyItem> keyInfos;

    private FanKeyView customKey = null;

    public FanRemoteLayout(Context context, Remote remote, Handler handler) {
        super(context, remote, handler);
        this.activeKeys = new ArrayList<FanKeyView>();
        this.removedKeys = new ArrayList<FanKeyView>();
        this.activeKeyViews = new ArrayList<AirInfoView>();
        this.addedKeyViews = new ArrayList<AirInfoView>();
        this.removedKeyViews = new ArrayList<AirInfoView>();
        this.context = context;
        this.handler = handler;
        mode = EditMode.NORMAL;
        // This one list is handed to every key view created below and is changed in place by
        // handleKeyEvent and applyRelayout.
        keyInfos = DataManager.getInstance().getKeyItems(remote.getId());
    }

    /**
     * Left empty, so a position change causes no work in this class.
     */
    @Override
    protected final synchronized void onLayoutChanged(int position) {

    }

    @Override
    public final void showLayout() {
        // The board is created once and kept, while every call removes and recreates all key
        // views, so calling showLayout again never duplicates keys.
        super.showLayout();
        if (boardView == null) {
            boardView = new FanBoardView(context, remote);
            addView(boardView);
        }

        for (FanKeyView fanKeyView : activeKeys) {
            removeView(fanKeyView);
        }
        activeKeys.clear();
        // customKey would point at a view that has just been removed, so it is cleared here and
        // looked up again by setEditMode.
        customKey = null;
        for (AirInfoView keyView : activeKeyViews) {
            removeView(keyView);
        }
        activeKeyViews.clear();
        // A fan key type gets a view when some saved item has its key type. When there are no
        // saved items at all, every type is shown, and CUSTOM is shown in every case.
        for (FanKeyType keyType : FanKeyType.values()) {
            boolean hasKey = false;
            if (keyInfos.size() > 0) {
                for (RemoteKeyItem keyItem : keyInfos) {
                    if (keyItem.getKeyType() == keyType.getKeyType()) {
                        hasKey = true;
                        break;
                    }
                }
            } else {
                hasKey = true;
            }
            if (hasKey || keyType == FanKeyType.CUSTOM) {
                FanKeyView fanKeyView = new FanKeyView(layoutContext, keyType, remote, handler, keyInfos, this, false);
                fanKeyView.setBoardView(boardView);
                activeKeys.add(fanKeyView);
                addView(fanKeyView);
            }
        }

        // saved keys that are not fan keys are shown as extra key views
        for (RemoteKeyItem keyItem : keyInfos) {
            boolean isCommon = false;
            for (FanKeyType keyType : FanKeyType.values()) {
                if (keyItem.getKeyType() == keyType.getKeyType()) {
                    isCommon = true;
                    break;
                }
            }
            if (!isCommon) {
                AirInfoView keyView = new AirInfoView(context, keyItem.getLabel(), remote, keyInfos, this, false);
                activeKeyViews.add(keyView);
                addView(keyView);
            }
        }
    }

    @Override
    public final void setEditMode(int mode) {
        // customKey is the fan key view of KeyType.Custom. It is looked up lazily and handed to
        // every view as its delete target in edit mode.
        this.mode = mode;
        if (customKey == null) {
            for (FanKeyView fanKeyView : activeKeys) {
                if (fanKeyView.getKeyType() == KeyType.Custom) {
                    customKey = fanKeyView;
                    break;
                }
            }
        }
        if (drawConfig == null) {
            drawConfig = new DrawConfig();
        }
        // Drag bounds are computed once and cached, and every view receives the same four values.
        if (dragBounds == null) {
            dragBounds = computeDragBounds();
        }
        if (mode == EditMode.EDIT) {
            for (FanKeyView fanKeyView : activeKeys) {
                fanKeyView.setDeleteKeyGroup(customKey);
                fanKeyView.setTouchBounds(dragBounds[0], dragBounds[1], dragBounds[2], dragBounds[3]);
            }
            for (AirInfoView keyView : activeKeyViews) {
                keyView.setDeleteArea(customKey);
                keyView.enableDragging(dragBounds[0], dragBounds[1], dragBounds[2], dragBounds[3]);
            }
        } else {
            // Leaving edit mode makes each fan key its own touch and click listener again. Both
            // the on-screen info views and the views not yet applied are rebound.
            for (FanKeyView fanKeyView : activeKeys) {
                fanKeyView.setOnTouchListener(null);
                fanKeyView.setOnTouchListener(fanKeyView);
                fanKeyView.setOnClickListener(fanKeyView);
            }
            for (AirInfoView keyView : activeKeyViews) {
                keyView.rebind();
            }
            for (AirInfoView keyView : addedKeyViews) {
                keyView.rebind();
            }
        }
        // Requests a redraw so that onDraw adds or drops the edit overlay for the new mode.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The overlay is painted in onDraw, before the child key views are drawn, so it sits
        // beneath them; it is drawn only in edit mode.
        if (mode == EditMode.EDIT) {
            if (drawConfig == null) {
                drawConfig = new DrawConfig();
            }
            EditOverlayRenderer.getInstance().draw(canvas, remote, drawConfig, drawOffsetX, drawOffsetY);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void removeInfoView(AirInfoView keyView) {
        // Positions are cleared before the view is hidden. The view is taken out of both the
        // active and the added list, so removal works whichever list it came from.
        keyView.setPositions((List<KeyPosition>) null);
        // views that existed before editing are kept so that the edit can be undone
        if (!keyView.isReadOnly()) {
            removedKeyViews.add(keyView);
        }
        activeKeyViews.remove(keyView);
        addedKeyViews.remove(keyView);
        removeView(keyView);
    }

    public final void removeFanKey(FanKeyView fanKeyView) {
        fanKeyView.getPositions();
        // Fan keys with delete enabled are dropped for good instead of being kept for revertRelayout.
        if (!fanKeyView.isDeleteEnabled()) {
            removedKeys.add(fanKeyView);
        }
        activeKeys.remove(fanKeyView);
        removeView(fanKeyView);
    }

    @Override
    public final void handleKeyEvent(RemoteKey remoteKey, MotionEvent ev) {
        boolean isCommon = false;

        // Fan keys are matched by key type. A view of the same type that was hidden this session
        // is brought back with its earlier layout instead of a new view being built.
        for (FanKeyType fanKey : FanKeyType.values()) {
            if (remoteKey.getKeyType() == fanKey.getKeyType()) {
                isCommon = true;
                boolean isRemoved = false;
                FanKeyView removedFanKeyView = null;
                for (FanKeyView fanKeyView : removedKeys) {
                    if (fanKeyView.getKeyType() == remoteKey.getKeyType()) {
                        removedFanKeyView = fanKeyView;
                        isRemoved = true;
                        break;
                    }
                }

                FanKeyView channelKeyView;
                if (isRemoved) {
                    channelKeyView = removedFanKeyView;
                    removedKeys.remove(removedFanKeyView);
                    activeKeys.add(removedFanKeyView);
                    removedFanKeyView.restoreLayout();
                    addView(removedFanKeyView, getChildCount());
                } else {
                    // Arguments follow the order used in applyRelayout: row 1, column 10, size 4.
                    RemoteKeyItem item = new RemoteKeyItem(remoteKey.getKeyType(), 1, 10, 4, remoteKey
                            .getId());
                    // The new item goes into the shared keyInfos list, which the new view also
                    // receives.
                    keyInfos.add(item);

                    KeyPosition keyPosition = new KeyPosition();
                    // With a fixed orientation the new position is horizontal, otherwise it is
                    // vertical; this single position is all the new view starts with.
                    if (ScreenAdapter.isFixedOrientation()) {
                        keyPosition.setVerOrHoz(Orientation.horizontal.getValue());
                    } else {
                        keyPosition.setVerOrHoz(Orientation.vertical.getValue());
                    }

                    List<KeyPosition> positions = new ArrayList<KeyPosition>();
                    positions.add(keyPosition);

                    channelKeyView = new FanKeyView(layoutContext, fanKey, remote, handler, keyInfos, this, true);
                    channelKeyView.setPositions(positions);
                    activeKeys.add(channelKeyView);
                    addView(channelKeyView, getChildCount());
                }

                // New views get the same delete target and bounds that setEditMode gives in edit mode.
                if (mode == EditMode.EDIT) {
                    if (drawConfig == null) {
                        drawConfig = new DrawConfig();
                    }
                    if (dragBounds == null) {
                        dragBounds = computeDragBounds();
                    }
                    channelKeyView.setDeleteKeyGroup(customKey);
                    channelKeyView.setTouchBounds(dragBounds[0], dragBounds[1], dragBounds[2], dragBounds[3]);
                }
                isCommon = true;
            }
        }

        if (!isCommon) {
            // Non-fan keys are matched by remote key id rather than by type, so each key keeps its
            // own view even when several keys share a type.
            boolean isRemoved = false;
            AirInfoView removedAirInfoView = null;
            for (AirInfoView keyView : removedKeyViews) {
                if (keyView.getRemoteKeyId().equals(remoteKey.getId())) {
                    removedAirInfoView = keyView;
                    isRemoved = true;
                    break;
                }
            }
            if (isRemoved) {
                removedKeyViews.remove(removedAirInfoView);
                activeKeyViews.add(removedAirInfoView);
                removedAirInfoView.restoreLayout();
                addView(removedAirInfoView, getChildCount());
            } else {
                RemoteKeyItem item = new RemoteKeyItem(remoteKey.getKeyType(), 1, 10, 4, remoteKey.getId());
                keyInfos.add(item);

                KeyPosition keyPosition = new KeyPosition();
                if (ScreenAdapter.isFixedOrientation()) {
                    keyPosition.setVerOrHoz(Orientation.horizontal.getValue());
                } else {
                    keyPosition.setVerOrHoz(Orientation.vertical.getValue());
                }

                List<KeyPosition> positions = new ArrayList<KeyPosition>();
                positions.add(keyPosition);

                AirInfoView airInfoView = new AirInfoView(context, remoteKey.getId(), remote, keyInfos, this, true);
                airInfoView.setPositions(positions);
                // New non-fan views stay in addedKeyViews until applyRelayout moves them to
                // activeKeyViews.
                addedKeyViews.add(airInfoView);
                addView(airInfoView, getChildCount());
                // Reusing this variable lets the edit-mode block below configure the view from
                // either branch.
                removedAirInfoView = airInfoView;
            }
            if (mode == EditMode.EDIT) {
                if (drawConfig == null) {
                    drawConfig = new DrawConfig();
                }
                if (dragBounds == null) {
                    dragBounds = computeDragBounds();
                }
                removedAirInfoView.setDeleteArea(customKey);
                removedAirInfoView.enableDragging(dragBounds[0], dragBounds[1], dragBounds[2], dragBounds[3]);
            }
        }
    }

    @Override
    public final void applyStyle(RemoteStyle style) {
        // Nothing happens when the style is unchanged. The remote's style is stored before the
        // keys and the board are refreshed, because layoutViews reads the style from the remote to
        // pick the board background and the button art.
        if (RemoteStyle.fromValue(remote.getStyle()) != style) {
            if (style == RemoteStyle.black) {
                setBackgroundColor(layoutContext.getResources().getColor(R.color.remote_bg_black));
            } else {
                setBackgroundColor(layoutContext.getResources().getColor(R.color.remote_bg_white));
            }
            remote.setStyle(style.getValue());
            for (FanKeyView fanKeyView : activeKeys) {
                fanKeyView.initIcons();
            }
            if (activeKeyViews != null && activeKeyViews.size() > 0) {
                for (AirInfoView keyView : activeKeyViews) {
                    keyView.refresh();
                }
            }
            for (AirInfoView keyView : addedKeyViews) {
                keyView.refresh();
            }
            boardView.layoutViews();
        }
    }

    @Override
    public final void applyRelayout() {
        // keyInfos is cleared in place rather than replaced, because every key view holds this
        // same list. Clearing removedKeys and removedKeyViews makes this session's removals
        // permanent.
        keyInfos.clear();
        removedKeys.clear();
        removedKeyViews.clear();
        for (FanKeyView fanKeyView : activeKeys) {
            // Only views that have a key id are saved. Each item takes its type, row, column and
            // size from the view's current position.
            if (fanKeyView.getKeyId() != null) {
                RemoteKeyItem keyItem = new RemoteKeyItem(fanKeyView.getKeyType(), fanKeyView.getPosition().getRow(), fanKeyView.getPosition().getColumn(), fanKeyView.getPosition().getSize(), fanKeyView.getKeyId());
                keyInfos.add(keyItem);
            }
        }
        // Views added this session lose their read-only status and join activeKeyViews, so a later
        // removal keeps them for revert like any earlier view.
        for (AirInfoView keyView : addedKeyViews) {
            keyView.clearReadOnly();
            activeKeyViews.add(keyView);
        }
        addedKeyViews.clear();
        for (AirInfoView keyView : activeKeyViews) {
            if (keyView.getRemoteKeyId() != null) {
                RemoteKeyItem keyItem = new RemoteKeyItem(keyView.getKeyType(), keyView.getGridCell().getRow(), keyView.getGridCell().getColumn(),
                        keyView.getGridCell().getSize(), keyView.getRemoteKeyId());
                keyInfos.add(keyItem);
            }
        }
        // The same list is written to storage and to the cache under the remote id.
        DataManager.getInstance().saveKeyItems(remote, keyInfos);
        DataManager.getInstance().cacheKeyItems(remote.getId(), keyInfos);
    }

    @Override
    public final void revertRelayout() {
        // Delete-enabled fan keys are the ones removeFanKey does not keep. They are gathered first
        // and removed with removeAll after the loop, because removing from activeKeys while
        // iterating it would throw ConcurrentModificationException.
        List<FanKeyView> removeKeyViews = new ArrayList<FanKeyView>();
        for (FanKeyView fanKeyView : activeKeys) {
            fanKeyView.restoreLayout();
            if (fanKeyView.isDeleteEnabled()) {
                removeKeyViews.add(fanKeyView);
                removeView(fanKeyView);
            }
        }
        activeKeys.removeAll(removeKeyViews);
        for (FanKeyView fanKeyView : removedKeys) {
            // Adding at getChildCount() places restored views above every existing child, including the board.
            addView(fanKeyView, getChildCount());
            fanKeyView.restoreLayout();
            activeKeys.add(fanKeyView);
        }
        removedKeys.clear();

        // Every remaining info view returns to its saved layout, hidden views are added back, and
        // views added this session are removed.
        for (AirInfoView keyView : activeKeyViews) {
            keyView.restoreLayout();
        }
        for (AirInfoView keyView : removedKeyViews) {
            addView(keyView, getChildCount());
            keyView.restoreLayout();
            activeKeyViews.add(keyView);
        }

        for (AirInfoView keyView : addedKeyViews) {
            keyView.restoreLayout();
            removeView(keyView);
        }

        // These lists are cleared only after the loops, so no loop changes the list it is
        // iterating.
        addedKeyViews.clear();
        removedKeyViews.clear();
    }

    @Override
    public final int getEditMode() {
        return mode;
    }

}
