/*
 * Keeps only one scene-remote group open: expanding a group collapses every other group of the
 * list.
 */
package com.ixtetro.icontrol;

import android.widget.ExpandableListView;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final SyncMessageHandler handler;
    
    GroupExpandListener(final SyncMessageHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public final void onGroupExpand(final int groupPosition) {
        // 只保留当前展开的分组
        for(int i = 0; i < handler.activity.progressDialog.getGroupCount(); i++) {    
            if (groupPosition != i) {
                handler.activity.sceneRemoteSettingsList.collapseGroup(i);   
            }
        }
    }
}
