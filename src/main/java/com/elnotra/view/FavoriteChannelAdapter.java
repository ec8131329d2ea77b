/*
 * Grid adapter over the remote's keys of type memorykey, plus one trailing add cell. keys is a
 * filtered copy of remote.getKeys(), rebuilt by loadKeys in the constructor and on every
 * notifyDataSetChanged, so each redraw reflects the remote's current keys. Only the add cell
 * carries its own click listener; channel cells leave their clicks to the grid. Edit mode changes
 * only whether the delete tags are visible.
 */
package com.elnotra.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the remote's memory keys, favourite channels and macro keys, and, last, a "+" cell that
 * asks the add-channel handler for a new one. In edit mode each channel shows the delete
 * tag.
 */
public final class FavoriteChannelAdapter extends BaseAdapter {

    public static final int MSG_ADD_FAVORITE_CHANNEL = 1001;

    final Context context;
    private final Remote remote;
    private final LayoutInflater inflater;
    private final List<RemoteKey> keys = new ArrayList<RemoteKey>();
    private boolean editMode;
    /**
     * Null until setAddChannelHandler is called.
     */
    Handler addChannelHandler;

    public FavoriteChannelAdapter(Context context, Remote remote) {
        this.context = context;
        this.remote = remote;
        this.inflater = LayoutInflater.from(context);
        loadKeys();
    }

    /**
     * Keeps only non-null keys of type memorykey, in the remote's order; with a null remote or a
     * null key list, the grid holds only the add cell.
     */
    private void loadKeys() {
        keys.clear();
        if (remote != null && remote.getKeys() != null) {
            for (RemoteKey key : remote.getKeys()) {
                if (key != null && key.getKeyType() == KeyType.memorykey) {
                    keys.add(key);
                }
            }
        }
    }

    public final void setAddChannelHandler(Handler handler) {
        this.addChannelHandler = handler;
    }

    public final boolean isEditMode() {
        return editMode;
    }

    public final void setEditMode(boolean editMode) {
        // The redraw re-evaluates the delete tag of every channel cell.
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /** The channel key at this cell; null for the "+" cell. */
    public final RemoteKey getKey(int position) {
        // Any position at or past keys.size() is the add cell: with 3 channels, position 3 returns
        // null.
        return position < keys.size() ? keys.get(position) : null;
    }

    /** Drops the channel from the grid and from the remote's keys. */
    public final void removeKey(int position) {
        RemoteKey key = getKey(position);
        if (key != null) {
            keys.remove(key);
            if (remote.getKeys() != null) {
                // The key must also go from the remote, because notifyDataSetChanged reloads keys
                // from the remote and a key left there would come back.
                remote.getKeys().remove(key);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public final void notifyDataSetChanged() {
        // Rebuilding before notifying keeps keys in step with remote.getKeys(), including changes
        // made elsewhere.
        loadKeys();
        super.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // One extra slot for the add cell, so with no channels the count is 1.
        return keys.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return getKey(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        KeyViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout params set on the XML root are not applied.
            convertView = inflater.inflate(R.layout.item_remote_custom_key, null);
            holder = new KeyViewHolder(this);
            holder.button = convertView.findViewById(R.id.btn_key);
            holder.deleteTag = convertView.findViewById(R.id.imgview_delete_tag);
            convertView.setTag(holder);
        } else {
            holder = (KeyViewHolder) convertView.getTag();
        }
        RemoteKey key = getKey(position);
        if (key == null) {
            holder.button.setText("+");
            // A recycled view may come from a channel cell that turned clickability off, so it is
            // turned back on here.
            holder.button.setClickable(true);
            // A new listener on each bind, built around this adapter.
            holder.button.setOnClickListener(new AddChannelClickListener(this));
            holder.deleteTag.setVisibility(View.INVISIBLE);
        } else {
            holder.button.setText(key.getDisplayText());
            // the grid's item click sends or deletes the channel
            holder.button.setOnClickListener(null);
            // Making the button neither clickable nor focusable lets a tap reach the grid's item
            // click; a clickable child would take the tap itself.
            holder.button.setClickable(false);
            holder.button.setFocusable(false);
            // INVISIBLE rather than GONE, so the cell's layout stays the same in and out of edit
            // mode.
            holder.deleteTag.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
        }
        return convertView;
    }
}
