/*
 * Collects the steps of a macro key in tap order and shows each as a numbered line with the name
 * of the remote it belongs to. addKey appends a step and scrolls to it. buildInfrareds turns the
 * collected steps into infrared codes for the macro key. The step list lives only inside the
 * adapter. Remote names come from a caller-supplied map keyed by controller id.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The steps of a macro key being made: the keys in the order they are sent, each shown with the
 * name of its remote.
 */
public final class MacroKeyListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Held softly; once it is cleared, steps are still added but the list is not scrolled.
     */
    private final SoftReference<ListView> listView;
    private final Map<String, String> remoteNames;
    private final List<RemoteKey> keys = new ArrayList<RemoteKey>();

    public MacroKeyListAdapter(Context context, SoftReference<ListView> listView, Map<String, String> remoteNames) {
        this.inflater = LayoutInflater.from(context);
        this.listView = listView;
        this.remoteNames = remoteNames;
    }

    /** Appends a step and scrolls to it; a null key is ignored. */
    public final void addKey(RemoteKey key) {
        if (key == null) {
            return;
        }
        keys.add(key);
        notifyDataSetChanged();
        ListView list = listView.get();
        if (list != null) {
            // Selecting the last index scrolls the new step into view; with three steps, index 2
            // is selected.
            list.setSelection(keys.size() - 1);
        }
    }

    /** The codes of all steps in order, copied as codes of the macro key. */
    public final List<InfraredCode> buildInfrareds(RemoteKey macroKey) {
        List<InfraredCode> infrareds = new ArrayList<InfraredCode>();
        for (RemoteKey key : keys) {
            // A key may carry several codes, all taken in their order; codes that are null or have
            // no values are left out.
            for (InfraredCode infrared : key.getInfrareds()) {
                if (infrared != null && infrared.getInfraredValues() != null) {
                    // Each copy gets a fresh id, the macro key's id as owner, and the id of the
                    // key it came from, so every step can be traced back to its source key.
                    InfraredCode step = infrared.copy();
                    step.setId(KeyNameUtil.generateId());
                    step.setKey_id(macroKey.getId());
                    step.setKey_src_id(key.getId());
                    infrareds.add(step);
                }
            }
        }
        return infrareds;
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
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        RemoteKey key = keys.get(position);
        String text = key.getDisplayText();
        ((TextView) convertView.findViewById(android.R.id.text1)).setText((position + 1) + ". "
                + (text != null && text.trim().length() > 0 ? text : KeyNameUtil.getKeyName(key.getKeyType())));
        // A remote missing from the map shows an empty second line.
        String remoteName = remoteNames.get(key.getController_id());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(remoteName != null ? remoteName : "");
        return convertView;
    }
}
