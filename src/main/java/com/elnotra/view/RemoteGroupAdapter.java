/*
 * Backs an expandable list in which each RemoteInfo group is a scene row showing its name and
 * remote count, and the group's children are that scene's remotes, labelled through KeyNameUtil.
 * Ids are plain positions and are declared unstable, and no child row can be selected.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;

import java.util.List;

/**
 * The scenes of a settings set (local or cloud), each opening to the remotes it holds.
 */
public final class RemoteGroupAdapter extends BaseExpandableListAdapter {

    private final List<RemoteInfo> groups;
    private final LayoutInflater inflater;

    public RemoteGroupAdapter(List<RemoteInfo> groups, Context context) {
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Shared lookup of a group's remotes, used by the count, the child getter and the child view;
     * getChildrenCount counts a null result as no children.
     */
    private List<Remote> remotesOf(int groupPosition) {
        return groups.get(groupPosition).getRemotes();
    }

    @Override
    public final int getGroupCount() {
        // A null group list counts as empty; the list widget asks for groups and group views only
        // at positions below this count.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        List<Remote> remotes = remotesOf(groupPosition);
        return remotes == null ? 0 : remotes.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return remotesOf(groupPosition).get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_expandable_list_item_1 is a single TextView, which is what lets the cast
            // below hold; a recycled view is reused as is and only its text is reset.
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        RemoteInfo group = groups.get(groupPosition);
        ((TextView) convertView).setText(group.getName() + " (" + getChildrenCount(groupPosition) + ")");
        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(KeyNameUtil.getRemoteName(remotesOf(groupPosition).get(childPosition)));
        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
