/*
 * Builds two stacked spinners: one for the scene's remotes, one for the keys of the selected
 * remote. remotes is filled in the same order as the remote spinner's names, so a spinner position
 * indexes remotes directly. keys and keyNames share positions in the same way, so getRemoteKey
 * maps the key spinner's position into keys. Choosing a remote calls showKeys, which rebuilds both
 * key lists together.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the add-step dialog of a macro key: a remote of the scene and one of its keys (those
 * with infrared codes).
 */
public class DialogViewMacroKey extends LinearLayout implements AdapterView.OnItemSelectedListener {

    /**
     * Parallel to remoteNames: null remotes are skipped in both, so positions stay aligned.
     */
    private final List<Remote> remotes = new ArrayList<Remote>();
    private final List<RemoteKey> keys = new ArrayList<RemoteKey>();
    private final Spinner remoteSpinner;
    private final Spinner keySpinner;
    /**
     * Kept as a field so showKeys can refill the key spinner's adapter in place rather than
     * replace it.
     */
    private final ArrayAdapter<String> keyNames;

    public DialogViewMacroKey(Context context, RemoteInfo scene) {
        super(context);
        setOrientation(VERTICAL);
        List<String> remoteNames = new ArrayList<String>();
        if (scene != null && scene.getRemotes() != null) {
            for (Remote remote : scene.getRemotes()) {
                if (remote != null) {
                    remotes.add(remote);
                    remoteNames.add(KeyNameUtil.getRemoteName(remote));
                }
            }
        }
        remoteSpinner = new Spinner(context);
        ArrayAdapter<String> names = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, remoteNames);
        names.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        remoteSpinner.setAdapter(names);
        remoteSpinner.setOnItemSelectedListener(this);
        addView(remoteSpinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        keySpinner = new Spinner(context);
        keyNames = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, new ArrayList<String>());
        keyNames.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        keySpinner.setAdapter(keyNames);
        addView(keySpinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Fills the key spinner at once with the first remote's keys rather than waiting for the
        // selection callback; with no remotes, both spinners stay empty.
        if (!remotes.isEmpty()) {
            showKeys(remotes.get(0));
        }
    }

    /**
     * Clears and refills keys and keyNames together, keeping only non-null keys that have at least
     * one infrared code. A remote whose key list is null, or has no such key, leaves both lists
     * empty, so getRemoteKey returns null.
     */
    private void showKeys(Remote remote) {
        keys.clear();
        keyNames.clear();
        if (remote.getKeys() != null) {
            for (RemoteKey key : remote.getKeys()) {
                if (key != null && key.getInfrareds() != null && !key.getInfrareds().isEmpty()) {
                    keys.add(key);
                    keyNames.add(keyNameOf(key));
                }
            }
        }
        keyNames.notifyDataSetChanged();
    }

    /**
     * Uses the key-type name when the display text is null or only whitespace: a display text of "
     * " gives KeyNameUtil.getKeyName(key.getKeyType()), while "Vol+" is kept as it is.
     */
    private static String keyNameOf(RemoteKey key) {
        String text = key.getDisplayText();
        return text != null && text.trim().length() > 0 ? text : KeyNameUtil.getKeyName(key.getKeyType());
    }

    /** The chosen key, or null when the chosen remote has no key with codes. */
    public final RemoteKey getRemoteKey() {
        // The spinner reports -1 when nothing is selected, and the range check turns that into
        // null.
        int position = keySpinner.getSelectedItemPosition();
        return position >= 0 && position < keys.size() ? keys.get(position) : null;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes remotes because both were built in the same order with the same
        // skips.
        showKeys(remotes.get(position));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Empties the keys along with their names, so getRemoteKey returns null until a remote is
        // chosen.
        keys.clear();
        keyNames.clear();
    }
}
