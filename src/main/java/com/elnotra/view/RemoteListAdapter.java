/*
 * Feeds a ListView with the remotes of one scene. loadRemotes rebuilds the list with the OTT box
 * remotes first and the scene's own remotes after them, and setScene and refresh call it again
 * before redrawing. getView binds each row through a RemoteViewHolder cached in the row's tag,
 * fills the icon, brand line and serial line according to the concrete remote type, and highlights
 * the row at selectedPosition. In edit mode each row shows a delete control: onTouch colours it
 * while pressed and an ItemSelectListener receives the click for that position. getNextRemote
 * picks which remote to show after selectedRemote.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.RemoteActivityMenuFragment;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.icontrol.entity.remote.BaseRemote;
import com.ixtetro.icontrol.entity.remote.CtrSourceType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.ixtetro.icontrol.ottremote.OttRemote;
import com.ixtetro.icontrol.ottremote.OttWifiRemoteUtils;
import com.ixtetro.icontrol.ottremote.RemoteHelper;
import com.ixtetro.wifi.plug.WifiPlugOperator;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnTouchListener so that this one adapter instance can be set as the touch handler on
 * every row's delete area in edit mode.
 */
public final class RemoteListAdapter extends BaseAdapter implements View.OnTouchListener {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced by a new list on each loadRemotes call; getView, getRemote and getCount all index
     * into whichever list is current.
     */
    private List<BaseRemote> remotes;
    /**
     * Set only through setSelectedRemote; getNextRemote finds it in the list by id, not by
     * reference.
     */
    private BaseRemote selectedRemote;
    private boolean selectionEnabled = false;
    /**
     * Index of the row drawn with the list_select_background colour; defaults to the first row.
     */
    private int selectedPosition = 0;
    /**
     * When true, getView shows the delete control and wires its listeners; when false, getView
     * hides the control and resets pendingDeletePosition.
     */
    private boolean editMode = false;

    /**
     * Read by loadRemotes for both remote sources each time it runs.
     */
    private RemoteInfo scene;

    /**
     * 删除时点击显示X
     */
    int pendingDeletePosition = -1;

    /**
     * Visibility of the Del label, captured at ACTION_DOWN before onTouch forces the label
     * visible.
     */
    int savedVisibility;

    /**
     * Package-visible callback for row actions, supplied by the constructor.
     */
    RemoteItemListener listener;

    /**
     * Told the new state on each setEditMode call so the owner can match its delete button; may be
     * null.
     */
    private RemoteEditListener editModeListener;

    /**
     * The list is loaded here, so getCount is valid before the adapter is attached; listener and
     * editModeListener are assigned afterwards because loadRemotes does not use them.
     */
    public RemoteListAdapter(Context context, RemoteInfo scene, boolean selectionEnabled, RemoteItemListener listener, RemoteEditListener editModeListener) {
        Logger.debug("RemoteListAdapter", "RemoteListAdapter...............scene = " + scene);
        this.selectionEnabled = selectionEnabled;
        this.context = context;
        this.scene = scene;
        this.inflater = LayoutInflater.from(this.context);
        loadRemotes();
        this.listener = listener;
        this.editModeListener = editModeListener;
    }

    /**
     * Builds a new list instead of clearing the old one, so OTT entries always take the lowest
     * positions. A null or empty result from either source adds nothing.
     */
    private void loadRemotes() {
        remotes = new ArrayList<BaseRemote>();
        List<OttRemote> ottRemotes = OttWifiRemoteUtils.getOttRemotes(scene);
        if (ottRemotes != null && ottRemotes.size() > 0) {
            remotes.addAll(ottRemotes);
        }
        if (scene != null && scene.getRemotes() != null && scene.getRemotes().size() != 0) {
            remotes.addAll(scene.getRemotes());
        }
    }

    /**
     * Bounds-checked lookup that returns null instead of throwing; for example, position 3 with 3
     * remotes gives null.
     */
    public final BaseRemote getRemote(int position) {
        return position < remotes.size() && position >= 0 ? remotes.get(position) : null;
    }

    /**
     * Changes the remote that getNextRemote searches from and redraws, but does not move the
     * highlight at selectedPosition.
     */
    public final void setSelectedRemote(BaseRemote remote, boolean selectionEnabled) {
        this.selectedRemote = remote;
        this.selectionEnabled = selectionEnabled;
        notifyDataSetChanged();
    }

    /**
     * loadRemotes must run before the notify call so that getCount already reports the new scene's
     * remotes.
     */
    public final void setScene(RemoteInfo scene, boolean selectionEnabled) {
        this.scene = scene;
        loadRemotes();
        this.selectionEnabled = selectionEnabled;
        super.notifyDataSetChanged();
    }

    /**
     * Tells editModeListener before redrawing so the owner's delete button and the rows change
     * together.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editModeListener != null) {
            editModeListener.setDeleteButtonState(editMode);
        }
        notifyDataSetChanged();
    }

    public final boolean isEditMode() {
        return editMode;
    }

    /**
     * With an empty list it returns null, and if the wifi plug operator has cached plugs it
     * records through RemoteActivityMenuFragment that the plug view should show. Otherwise it
     * returns the remote after the selected one, or the one before it when the selected remote is
     * last. For example, with [a, b, c], selecting b gives c and selecting c gives b. A single
     * item or no id match gives null.
     */
    public final BaseRemote getNextRemote() {
        BaseRemote next = null;
        if (this.remotes.size() == 0) {
            WifiPlugOperator wifiPlugOperator = WifiPlugOperatorImpl.getInstance(context.getApplicationContext());
            if (wifiPlugOperator.hasCachedWifiPlugs()) {
                RemoteActivityMenuFragment.saveWifiPlugShowing(true);
            }
        } else {
            // When the list is not empty, selectedRemote must have been set to a non-null remote,
            // because its name is read here.
            Logger.debug("RemoteListAdapter", "getNextRemote..........获取下一个要显示的遥控器.................mDisplayedRemote.name = " + selectedRemote.getName());
            for (int i = 0; i < this.remotes.size(); i++) {
                BaseRemote item = this.remotes.get(i);
                // Matching uses equals on ids, so the selected remote is still found after a
                // reload creates new objects; items or ids that are null are skipped.
                if (item != null && item.getId() != null && item.getId().equals(selectedRemote.getId())) {
                    if (i < this.remotes.size() - 1) {
                        Logger.error("RemoteListAdapter", "getNextRemote..........获取下一个要显示的遥控器.......i < this.scene.getRemotes().size() - 1..........next   i = " + i);
                        return this.remotes.get(i + 1);
                    } else if (i > 0) {
                        Logger.error("RemoteListAdapter", "getNextRemote..........获取下一个要显示的遥控器.........i > 0........next   i = " + i);
                        return this.remotes.get(i - 1);
                    }
                }
            }
        }
        return next;
    }

    /**
     * Does not redraw; the highlight moves only at the caller's next notify or on scrolling.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public final void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
        notifyDataSetChanged();
    }

    /**
     * Re-reads both sources from the current scene and redraws.
     */
    public final void refresh() {
        loadRemotes();
        notifyDataSetChanged();
    }

    public final int getCount() {
        return remotes.size();
    }

    public final Object getItem(int position) {
        return getRemote(position);
    }

    /**
     * The position doubles as the id, so ids do not stay stable across reloads.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(final int position, View convertView, ViewGroup parent) {

        Logger.error("RemoteListAdapter", "getView......position=" + position);

        RemoteViewHolder holder;
        View v = convertView;
        // A new row inflates the layout and caches its six child views in a RemoteViewHolder set
        // as the tag; a recycled row reuses that holder.
        if (v == null) {
            holder = new RemoteViewHolder(this);
            v = inflater.inflate(R.layout.controller_menu_list_item, null);
            v.setTag(holder);
            holder.typeImage = (ImageView) v.findViewById(R.id.imgview_item_machine_type_img);
            holder.brandText = (TextView) v.findViewById(R.id.txtview_item_machine_brand_and_type);
            holder.serialText = (TextView) v.findViewById(R.id.txtview_item_machine_serialnumber_and_author);
            holder.removeImage = (ImageView) v.findViewById(R.id.img_remove_del);
            holder.removeText = (TextView) v.findViewById(R.id.txt_remove_del);
            holder.removeLayout = (RelativeLayout) v.findViewById(R.id.layout_remove_del);
        } else {
            holder = (RemoteViewHolder) v.getTag();
        }

        Logger.debug("RemoteListAdapter", "getView.............scene.id=" + scene.getId() + ",scene.name = " + scene.getName());

        // Every row except pendingDeletePosition is reset to the X icon on a transparent
        // background, so a recycled view never keeps another row's red Del state.
        if (editMode) {
            if (position != pendingDeletePosition) {
                holder.removeImage.setVisibility(View.VISIBLE);
                holder.removeText.setVisibility(View.GONE);
                holder.removeLayout.setBackgroundColor(Color.TRANSPARENT);
            }

            // A new ItemSelectListener is made on each bind so that the click carries the position
            // this view shows now.
            holder.removeLayout.setOnTouchListener(this);
            holder.removeLayout.setOnClickListener(new ItemSelectListener(this, position));
        } else {
            // Outside edit mode the control is hidden, any pending delete is forgotten, and the
            // listeners are removed so a recycled row cannot act on an old position.
            holder.removeImage.setVisibility(View.GONE);
            holder.removeText.setVisibility(View.GONE);
            holder.removeLayout.setBackgroundColor(Color.TRANSPARENT);
            pendingDeletePosition = -1;

            holder.removeLayout.setOnTouchListener(null);
            holder.removeLayout.setOnClickListener(null);
        }

        BaseRemote remote = remotes.get(position);

        // Remote rows take their icon and brand text from RemoteHelper and KeyNameUtil; OttRemote
        // rows show the wifi box icon, their name, and their id in the serial line.
        if (remote instanceof Remote) {
            Remote r = (Remote) remote;

            holder.typeImage.setImageResource(RemoteHelper.getMachineTagRes(r));
            holder.brandText.setText(KeyNameUtil.getBrandAndTypeName(r));

            // 有自定义名称时不显示序列号；非默认来源且有作者时附带作者昵称
            String serial;
            if (r == null) {
                serial = "";
            } else if (r.getName() != null && !r.getName().trim().equals("")) {
                serial = "";
            } else if (r.getCtr_source_type() != CtrSourceType._default.getValue()
                    && r.getAuthor_id() != null && !r.getAuthor_id().equals("")
                    && !r.getAuthor_id().equals(AccountEntity.DEFAULT_ID)) {
                // An empty or missing serial number is shown as N/A in this branch.
                if (r.getMachine() != null && r.getMachine().getSerialnumber() != null
                        && !r.getMachine().getSerialnumber().equals("")) {
                    serial = r.getMachine().getSerialnumber();
                } else {
                    serial = "N/A";
                }
                // The author's nickname is appended in parentheses only when the author id passes
                // the excluded-id checks; for example, serial AB12 with nickname nick gives "AB12
                // (nick)".
                if (r.getAuthor() != null && r.getAuthor().getId() != null
                        && !r.getAuthor().getId().equals("0000000000000000000000000000000")
                        && !r.getAuthor().getId().equals(AccountEntity.DEFAULT_ID)
                        && r.getAuthor().getNickName() != null) {
                    serial = serial + " (" + r.getAuthor().getNickName() + ")";
                }
            } else {
                // For the default source, or without a usable author id, the machine's serial
                // number is shown as it is.
                serial = r.getMachine().getSerialnumber();
            }
            holder.serialText.setText(serial);
        } else if (remote instanceof OttRemote) {
            OttRemote ottRemote = (OttRemote) remote;

            holder.typeImage.setImageResource(OttWifiRemoteUtils.getWifiBoxIcon());
            holder.brandText.setText(ottRemote.getName());
            holder.serialText.setText(ottRemote.getId());
        }

        //遥控器列表中的默认选中遥控器
        if (selectedPosition == position) {
            // Also stores the highlighted row view as the parent's tag, so this adapter must be
            // attached to a ListView.
            v.setBackgroundResource(R.color.list_select_background);
            ((ListView) parent).setTag(v);
        } else {
            // Other rows get the selector drawable back, which clears a highlight left on a
            // recycled view.
            v.setBackgroundResource(R.drawable.selector_list_item);
        }

        return v;
    }

    /**
     * 按下时显示红底Del字并隐藏X，取消时恢复显示X
     */
    public final boolean onTouch(View v, MotionEvent event) {

        // Only DOWN and CANCEL are handled; after a completed tap the red Del state stays until
        // getView resets the row.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // v is the removeLayout from getView, so it must contain both the label and the icon
            // ids.
            savedVisibility = ((TextView) v.findViewById(R.id.txt_remove_del)).getVisibility();
            v.setBackgroundColor(Color.RED);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setTextColor(Color.WHITE);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.VISIBLE);
            ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.GONE);
        }

        // CANCEL, for example when the list takes over the gesture to scroll, restores the
        // transparent background and the X icon.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundColor(Color.TRANSPARENT);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.GONE);
            ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.VISIBLE);
        }

        // Returning false leaves the event unconsumed, so the click listener set in getView still
        // gets the tap.
        return false;
    }
}
