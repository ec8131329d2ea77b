/*
 * Holds the state shared by key groups: the remote, its style and machine type, the pixel size of
 * one grid cell and the KeyView children. Subclasses size and place the group from vertex in
 * setVertex, build the children in initViews, bind remote keys in layoutKey and reskin in
 * applyStyle. Both subclasses shown call setVertex before initViews.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.GridPosition;
import com.elnotra.entity.TempMode;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;

import java.util.ArrayList;
import java.util.List;

/**
 * Several keys drawn as one piece on a shared background (menu cross, up/down pairs, ...). The
 * group sits at vertex, in cells of unitSize pixels; vertex.getSize() scales it in quarter steps.
 */
public abstract class BaseKeyGroup extends RelativeLayout {

    protected final Context context;
    protected final Remote remote;
    protected final Handler handler;
    protected RemoteType machineType;
    protected RemoteStyle style;
    protected final int unitSize;
    protected final int sdkVersion = Build.VERSION.SDK_INT;
    protected GridPosition vertex;
    protected TempMode.KeyGroup keyGroupType;
    /**
     * Subclasses must add each of their KeyViews here, or release and getKeyViews will miss them.
     */
    protected final List<KeyView> keyViews = new ArrayList<KeyView>();
    /** While editing, touches move the whole group instead of pressing its keys. */
    boolean editing;

    public BaseKeyGroup(GridPosition vertex, Remote remote, Handler handler) {
        // The group is built on the application context, not on an activity.
        super(IControlApplication.getAppContext());
        this.context = getContext();
        this.remote = remote;
        this.handler = handler;
        this.vertex = vertex;
        // Without a remote the group falls back to the white style, and machineType stays null.
        this.style = remote != null ? RemoteStyle.fromValue(remote.getStyle()) : RemoteStyle.white;
        if (remote != null && remote.getMachine() != null) {
            this.machineType = remote.getMachine().getMachineType();
        }
        this.unitSize = ScreenAdapter.getInstance(context).getLayoutCellWidth();
    }

    protected abstract void initViews(int layoutWidth);

    public abstract void layoutKey(RemoteKey key);

    public abstract void applyStyle(RemoteStyle style);

    public abstract void setVertex(GridPosition vertex);

    public final GridPosition getVertex() {
        return vertex;
    }

    public final List<KeyView> getKeyViews() {
        return keyViews;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting while editing routes every touch to the group itself, so the child keys are
        // not pressed.
        return editing || super.onInterceptTouchEvent(ev);
    }

    public final void release() {
        for (KeyView keyView : keyViews) {
            keyView.releaseBitmaps();
        }
    }
}
