/*
 * Lists a remote's keys by name. On a tap, it passes the key, and the remote found by the key's
 * controller id, to the host context's showKeyFragment. The adapter registers itself as the list's
 * item click listener when built. The context given must therefore implement KeyListener, or a tap
 * fails with a cast error. The key list belongs to the caller and is read on each call.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.elnotra.view.fragment.KeyListener;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * The keys of the remote picked while adding a key, by name. A tap hands the key and its remote
 * to the host activity, which must implement KeyListener.
 */
public class KeySelectListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private final Context context;
    private final List<RemoteKey> keys;

    /**
     * The list view comes through a soft reference; if that reference is already cleared, no click
     * listener is set and taps do nothing.
     */
    public KeySelectListAdapter(Context context, SoftReference<ListView> listView, List<RemoteKey> keys) {
        this.context = context;
        this.keys = keys;
        if (listView.get() != null) {
            listView.get().setOnItemClickListener(this);
        }
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows use the platform's one-line layout, so the name goes into android.R.id.text1.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        RemoteKey key = keys.get(position);
        String name = key.getDisplayText();
        // A key whose display text is null or empty falls back to the standard name of its key
        // type.
        if (name == null || name.length() == 0) {
            name = KeyNameUtil.getKeyName(key.getKeyType());
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(name);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The remote is looked up by the key's controller id at tap time, not when the list is
        // built.
        RemoteKey key = keys.get(position);
        ((KeyListener) context).showKeyFragment(SceneManager.getInstance().getRemoteById(key.getController_id()), key);
    }
}
