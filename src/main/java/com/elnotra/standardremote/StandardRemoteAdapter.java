/*
 * Lists the remotes that can still be uploaded to the target Bluetooth device and drives each
 * one's upload. The constructor keeps each remote that is not already stored for the device's
 * address and not excluded by control mode or isUei, and gives it a NONE entry in the parallel
 * states list. A row click goes through RemoteItemClickListener to onRemoteClicked, which may ask
 * about replacing a remote of the same type, and then to uploadRemote. That method either opens
 * StandardRemoteInfoActivity when no key positions exist, or marks the row UPLOADING and sends the
 * command. UploadCallback later sets the row to UPOK or UPERROR on the main thread, and getView
 * and updateUploadAnimation redraw icons from those states.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.dev.BlueDevice;
import com.elnotra.dev.IxtetroBlueStd;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.keymap.KeyBinding;
import com.elnotra.protocol.command.CommandInfo;
import com.elnotra.util.KeyNameUtil;
import com.elnotra.util.SceneManager;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.ArrayList;
import java.util.List;

public final class StandardRemoteAdapter extends BaseAdapter {
    Context context;
    /**
     * Fake flag of the last uploadRemote call; together with selectedRemote and selectedPosition
     * it lets retryUpload repeat that call.
     */
    private boolean fakeType;
    private LayoutInflater inflater;
    /**
     * Bound to the thread that builds the adapter; UploadCallback posts results here so state
     * changes happen on that thread.
     */
    Handler mainHandler = new Handler();
    private ListView listView;
    RemoteTarget remoteTarget;
    /**
     * Receives empty message 0 after each successful upload has been saved.
     */
    Handler resultHandler;
    List<Remote> remotes;
    /**
     * One state per entry in remotes, at the same index; setItemState changes an entry and redraws
     * the list.
     */
    List<ConnectState> states;
    private Remote selectedRemote;
    int selectedPosition;
    private UploadBlinkThread uploadWorker;
    Handler uiHandler = new UploadBlinkHandler(this);

    /**
     * Row index of the last bound row in the UPLOADING, UPOK or UPERROR state, or -1 until such a
     * row is bound. An UPOK or UPERROR row does not replace a row that is still UPLOADING.
     * updateUploadAnimation reads it.
     */
    private int selectedIndex = -1;

    public StandardRemoteAdapter(Context context, ListView listView, RemoteTarget target, Handler handler) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listView = listView;
        this.remoteTarget = target;
        this.resultHandler = handler;
        List<Remote> allRemotes = SceneManager.getInstance().getAllRemotes();
        List<RemoteItem> rcItems = DataManager.getInstance().getRemoteItems(this.remoteTarget.getDevice().address);
        this.remotes = new ArrayList<>();
        this.states = new ArrayList<>();
        // Started here and never restarted; stopWorker only clears its running flag.
        this.uploadWorker = new UploadBlinkThread(this);
        this.uploadWorker.start();
        for (Remote remote : allRemotes) {
            if (remote != null && !isAlreadyAdded(rcItems, remote)) {
                SceneManager.getInstance();
                // Remotes with control mode 3, or whose isUei returns true, are left out. remotes
                // and states grow together, so their indexes stay aligned.
                boolean validType = (remote == null) ? false : SceneManager.getInstance().getControlMode(remote) == 3 || remote.isUei() ? false : true;
                if (validType) {
                    this.remotes.add(remote);
                    this.states.add(ConnectState.NONE);
                }
            }
        }
    }

    // Uploads directly, or first asks whether to replace a remote of the same machine type already on the device.
    static void onRemoteClicked(StandardRemoteAdapter adapter, BlueDevice device, int position) {
        // Stored before the dialog opens, so the row is known whichever button is chosen.
        adapter.selectedPosition = position;
        Remote remote = adapter.remotes.get(position);
        SceneManager.getInstance();
        int machineKind = SceneManager.mapMachineType(remote.getMachine().getMachineType());
        // Machine kind 4 skips the replace check and uploads directly; UploadSuccessRunnable also
        // saves every fake upload under kind 4.
        if (machineKind == 4) {
            adapter.uploadRemote(remote, Boolean.valueOf(false), position);
            return;
        }
        List<String> savedTypes = DataManager.getInstance().getMachineTypes(device.address);
        // The device's saved types are strings, so the kind is compared as its decimal string, for
        // example 2 as "2".
        if (savedTypes.contains(String.valueOf(machineKind))) {
            SheetDialogBuilder sheetDialogBuilder = new SheetDialogBuilder(adapter.context);
            View inflate = LayoutInflater.from(adapter.context).inflate(R.layout.popup_standard_info, null);
            ((TextView) inflate.findViewById(R.id.txtview)).setText(String.format(adapter.context.getString(R.string.standard_has_before), KeyNameUtil.getMachineTypeName(remote.getMachine().getMachineType())));
            sheetDialogBuilder.setContentView(inflate);
            sheetDialogBuilder.setPositiveButtonRes(R.string.standard_cover_old, new CoverOldClickListener(adapter, remote, position));
            sheetDialogBuilder.setNegativeButtonRes(R.string.standard_add_new, new AddNewClickListener(adapter, remote, position));
            sheetDialogBuilder.create();
            sheetDialogBuilder.show();
            return;
        }
        adapter.uploadRemote(remote, Boolean.valueOf(false), position);
    }

    final void uploadRemote(Remote remote, Boolean fake, int position) {
        this.selectedRemote = remote;
        this.fakeType = fake;
        this.selectedPosition = position;
        List<KeyBinding> savedKeys = ((StandardRemoteManagerActivity) this.context).getKeyPositions();
        // Without saved key positions nothing is sent: the info activity starts with request code
        // 0x64 (100), and the row's state stays unchanged.
        if (((StandardRemoteManagerActivity) this.context).getKeyPositions() == null) {
            Intent intent = new Intent();
            intent.setClass(this.context, StandardRemoteInfoActivity.class);
            intent.putExtra("remoteId", remote.getId());
            intent.putExtra("fakeType", fake);
            ((StandardRemoteManagerActivity) this.context).startActivityForResult(intent, 0x64);
            return;
        }
        // Marked UPLOADING before sending, so clicks are blocked and the blink targets this row
        // while the command is in flight.
        setItemState(ConnectState.UPLOADING, position);
        SceneManager.getInstance();
        CommandInfo info = SceneManager.buildCommand(remote, savedKeys);
        if (fake) {
            // A fake upload sends the same command with flags set to 4.
            info.flags = 4;
        }
        UploadCallback callback = new UploadCallback(this, position, remote, fake);
        // A false return means the send did not start, so the row goes straight to UPERROR here.
        if (!IxtetroBlueStd.getInstance(this.context).sendCommand(info, callback)) {
            setItemState(ConnectState.UPERROR, position);
        }
    }

    private static boolean isAlreadyAdded(List<RemoteItem> rcItems, Remote remote) {
        // Linear scan that compares stored item ids with the remote's id through equals.
        for (RemoteItem item : rcItems) {
            if (item.remoteId.equals(remote.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getCount() {
        return this.remotes.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself, boxed, rather than the Remote; every item id is 0.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RemoteItemViewHolder holder;
        if (convertView == null) {
            holder = new RemoteItemViewHolder(this);
            convertView = this.inflater.inflate(R.layout.standard_add_item, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_remote_name);
            holder.addIcon = (ImageView) convertView.findViewById(R.id.img_remote_add);
            holder.infoText = (TextView) convertView.findViewById(R.id.txt_remote_info);
            convertView.setTag(holder);
        } else {
            holder = (RemoteItemViewHolder) convertView.getTag();
        }
        // Every bind hides the info text first; only an UPLOADING row shows it again.
        holder.infoText.setVisibility(View.GONE);
        holder.nameText.setText(KeyNameUtil.getRemoteName(this.remotes.get(position)));
        // The state checks are exclusive, so one icon is set per state. A row in any state other
        // than these four keeps its recycled icon.
        if (this.states.get(position) == ConnectState.NONE) {
            holder.addIcon.setImageResource(R.drawable.bt_not_contect);
        }
        if (this.states.get(position) == ConnectState.UPLOADING) {
            holder.addIcon.setImageResource(R.drawable.bt_upload);
            // Binding any row that is not NONE moves selectedIndex, unless it points at a row
            // still UPLOADING, so the blink follows the uploading row.
            this.selectedIndex = position;
            holder.infoText.setVisibility(View.VISIBLE);
        }
        if (this.states.get(position) == ConnectState.UPOK) {
            holder.addIcon.setImageResource(R.drawable.checkbox_checked);
            // For example, with row 2 UPLOADING and row 5 UPOK, binding row 5 after row 2 leaves
            // selectedIndex at 2.
            if (this.selectedIndex < 0 || this.states.get(this.selectedIndex) != ConnectState.UPLOADING) {
                this.selectedIndex = position;
            }
            holder.infoText.setVisibility(View.GONE);
        }
        if (this.states.get(position) == ConnectState.UPERROR) {
            holder.addIcon.setImageResource(R.drawable.bt_error);
            if (this.selectedIndex < 0 || this.states.get(this.selectedIndex) != ConnectState.UPLOADING) {
                this.selectedIndex = position;
            }
            holder.infoText.setVisibility(View.GONE);
        }
        // A new listener on every bind ties a recycled view's click to its current position.
        convertView.setOnClickListener(new RemoteItemClickListener(this, position));
        return convertView;
    }

    /**
     * Even counter values show the connecting icon and odd values the upload icon, so successive
     * calls blink. Only the row at selectedIndex is touched, and only while it is UPLOADING.
     * selectedIndex is offset by the first visible position to get the ListView child index.
     */
    public final void updateUploadAnimation(int i) {
        // The bounds check stops a stale selectedIndex from reading past the end of states after
        // the list shrinks.
        if (getCount() > this.selectedIndex && this.selectedIndex >= 0 && this.states.get(this.selectedIndex) == ConnectState.UPLOADING) {
            // For example, selectedIndex 7 with first visible position 5 gives child 2. A row
            // scrolled off screen gives null, and nothing is drawn.
            View childAt = this.listView.getChildAt(this.selectedIndex - this.listView.getFirstVisiblePosition());
            if (childAt != null) {
                ImageView imageView = (ImageView) childAt.findViewById(R.id.img_remote_add);
                if (imageView != null) {
                    if (i % 2 == 0) {
                        imageView.setImageResource(R.drawable.bt_contecting);
                    } else {
                        imageView.setImageResource(R.drawable.bt_upload);
                    }
                }
            }
        }
    }

    public final void setItemState(ConnectState connectState, int i) {
        // Each change redraws the whole list through notifyDataSetChanged, which also lets getView
        // move selectedIndex.
        this.states.set(i, connectState);
        notifyDataSetChanged();
    }

    public final boolean hasUploading() {
        return this.states.contains(ConnectState.UPLOADING);
    }

    public final void stopWorker() {
        if (this.uploadWorker != null) {
            this.uploadWorker.running = false;
        }
    }

    public final void retryUpload() {
        // Repeats the last uploadRemote call with its stored remote, fake flag and position,
        // including the key-position check.
        uploadRemote(this.selectedRemote, Boolean.valueOf(this.fakeType), this.selectedPosition);
    }
}
