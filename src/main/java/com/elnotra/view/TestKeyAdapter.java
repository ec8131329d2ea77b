/*
 * Backs a grid of key cells for trying a candidate remote. Each row is a freshly built TestKeyView
 * for one key, sized to four layout cells and wired to the match handler when one is given.
 * markKeyValid and markKeyInvalid record a verdict per key id and redraw, and a row with a verdict
 * gets a light green or light red background. setKeys clears all verdicts, while setRemote keeps
 * them.
 */
package com.elnotra.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.remotelayout.TestKeyView;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteStyle;
import com.ixtetro.icontrol.entity.remote.RemoteType;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The keys to test a candidate remote with. Pressing one sends it (through the match handler when
 * given); the answer whether the device reacted marks the key valid (green) or invalid (red).
 */
public final class TestKeyAdapter extends BaseAdapter {

    private final Context context;
    /**
     * When the soft reference has been cleared, getView measures the screen with the plain context
     * instead.
     */
    private final SoftReference<? extends Activity> owner;
    private Remote remote;
    private List<RemoteKey> keys;
    private final RemoteType machineType;
    private final Handler matchHandler;
    /**
     * Verdicts keyed by key id: TRUE means valid, FALSE invalid, and an absent entry untested;
     * keys sharing an id share a verdict.
     */
    private final Map<String, Boolean> states = new HashMap<String, Boolean>();

    public TestKeyAdapter(Context context, SoftReference<? extends Activity> owner, Remote remote, List<RemoteKey> keys,
            RemoteType machineType, Handler matchHandler) {
        this.context = context;
        this.owner = owner;
        this.remote = remote;
        // A null list becomes an empty one, so getCount and getView never dereference null.
        this.keys = keys != null ? keys : new ArrayList<RemoteKey>();
        this.machineType = machineType;
        this.matchHandler = matchHandler;
    }

    public final void setKeys(List<RemoteKey> keys) {
        this.keys = keys != null ? keys : new ArrayList<RemoteKey>();
        // Verdicts belong to the previous key set, so they are dropped with it.
        states.clear();
        notifyDataSetChanged();
    }

    public final void setRemote(Remote remote) {
        this.remote = remote;
        notifyDataSetChanged();
    }

    public final void markKeyValid(String keyId) {
        states.put(keyId, Boolean.TRUE);
        notifyDataSetChanged();
    }

    public final void markKeyInvalid(String keyId) {
        states.put(keyId, Boolean.FALSE);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return keys.size();
    }

    @Override
    public final Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new view is built on every call, so each refresh recreates
        // every cell with whatever remote is current at that moment.
        TestKeyView keyView = new TestKeyView(remote, RemoteStyle.white, null);
        // The cell side is four layout cells wide; for example, a 30-pixel cell gives a 120 by 120
        // square.
        int size = ScreenAdapter.getInstance(owner.get() != null ? owner.get() : context).getLayoutCellWidth() * 4;
        keyView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        if (machineType != null) {
            keyView.setMachineType(machineType);
        }
        if (matchHandler != null) {
            keyView.setMatchTestHandler(matchHandler);
        }
        RemoteKey key = keys.get(position);
        keyView.setKeyInfo(key);
        // Null keys, and keys that were never marked, keep the view's default background.
        Boolean state = key != null ? states.get(key.getId()) : null;
        if (state != null) {
            keyView.setBackgroundColor(state ? Color.rgb(200, 240, 200) : Color.rgb(250, 200, 200));
        }
        return keyView;
    }
}
