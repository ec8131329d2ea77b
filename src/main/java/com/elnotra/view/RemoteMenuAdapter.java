/*
 * Builds the remote's menu once, in the constructor, as an ordered list of MenuAction values; each
 * row shows its action's label resource, and the caller maps a tapped position back through
 * getItemAction. Optional entries sit mid-list, so a position means different actions for
 * different remotes and callers must go by the action.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.RemoteType;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of the shown remote. Widget, TV binding and help entries depend on the remote: add or
 * remove from the widget, bind or unbind a TV's power and volume (remotes with a second power key),
 * help for air conditioners.
 */
public final class RemoteMenuAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<MenuAction> actions = new ArrayList<MenuAction>();

    public RemoteMenuAdapter(Context context, Remote remote) {
        this.inflater = LayoutInflater.from(context);
        List<String> widgetIds = UserManager.getInstance().getWidgetRemoteIds();
        // The remote is on the widget when its id is among the widget remote ids the user manager
        // keeps; a null id list counts as not on the widget, so ADD_WIDGET is offered.
        actions.add(widgetIds != null && widgetIds.contains(remote.getId()) ? MenuAction.REMOVE_WIDGET : MenuAction.ADD_WIDGET);
        actions.add(MenuAction.COMMENT);
        actions.add(MenuAction.DELETE);
        actions.add(MenuAction.EDIT_IR);
        actions.add(MenuAction.RELAYOUT);
        actions.add(MenuAction.RENAME);
        actions.add(MenuAction.SKIN);
        actions.add(MenuAction.UPLOAD);
        // Only the first key of type power_second counts; null keys and a null key list are
        // skipped.
        RemoteKey secondPower = null;
        if (remote.getKeys() != null) {
            for (RemoteKey key : remote.getKeys()) {
                if (key != null && key.getKeyType() == KeyType.power_second) {
                    secondPower = key;
                    break;
                }
            }
        }
        if (secondPower != null) {
            // A second power key with no controller source id is not yet bound to a TV, so binding
            // is offered; once an id is set, unbinding is offered instead.
            actions.add(secondPower.getController_src_id() == null ? MenuAction.BOUND_TV : MenuAction.UNBOUND_TV);
        }
        actions.add(MenuAction.SHARE);
        if (remote.getMachine() != null && remote.getMachine().getMachineType() == RemoteType.air_conditioner) {
            actions.add(MenuAction.Help);
        }
        // STANDARD always ends the menu: a remote with neither optional entry has 10 actions, one
        // with a second power key and an air-conditioner machine has 12.
        actions.add(MenuAction.STANDARD);
    }

    public final MenuAction getItemAction(int position) {
        // Positions outside the list, negative ones included, give null rather than throwing as
        // getItem would.
        return position >= 0 && position < actions.size() ? actions.get(position) : null;
    }

    @Override
    public final int getCount() {
        return actions.size();
    }

    @Override
    public final Object getItem(int position) {
        return actions.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(actions.get(position).getLabelRes());
        return convertView;
    }
}
