/*
 * Adapts a list of remote targets and draws each row's status icon, info text and action button
 * from its connection or upload state. The constructor starts an AnimationThread and builds an
 * AnimationHandler on this adapter. animateStatus takes a counter and blinks the icon of the row
 * last bound while connecting or uploading. Rows are matched by display name when added and by
 * device address when states change, and each change calls notifyDataSetChanged. Button taps reach
 * RemoteButtonClickListener together with the row position.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.dev.BlueDevice;

import java.util.ArrayList;
import java.util.List;

public final class RemoteListAdapter extends BaseAdapter {
    /**
     * Holds the position of the last row bound in CONTECTING or UPLOADING and is assigned only in
     * getView. It stays -1 until then, which animateStatus treats as no row.
     */
    private int playingPosition = -1;
    /**
     * The constructor replaces this initial list with the caller's list.
     */
    private List<RemoteTarget> items = new ArrayList<>();
    private AnimationThread animThread;
    private LayoutInflater inflater;
    private Context context;
    private ListView listView;
    /**
     * The handler is built with this adapter.
     */
    Handler handler = new AnimationHandler(this);
    ProbeSelectListener listener;

    public RemoteListAdapter(Context ctx, ListView listView, List<RemoteTarget> items, ProbeSelectListener listener) {
        context = ctx;
        inflater = LayoutInflater.from(context);
        // The thread starts as soon as the adapter exists. stopAnimation only clears its running
        // flag.
        animThread = new AnimationThread(this, (byte) 0);
        animThread.start();
        this.listView = listView;
        this.listener = listener;
        this.items = items;
    }

    public ConnectState getStateAt(int i) {
        return items.get(i).getState();
    }

    public RemoteTarget findItemForDevice(BlueDevice dev) {
        RemoteTarget target = null;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getDevice() != null && items.get(i).getDevice().address.equals(dev.address)) {
                target = items.get(i);
                break;
            }
        }
        return target;
    }
    /**
     * Builds a new list of states in row order, so later state changes do not change the returned
     * list.
     */
    public List<ConnectState> getAllStates() {
        List<ConnectState> result = new ArrayList<>();
        for (RemoteTarget item : items) {
            result.add(item.getState());
        }
        return result;
    }

    public void setStateForDevice(BlueDevice dev, ConnectState state) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getDevice() != null && items.get(i).getDevice().address.equals(dev.address)) {
                items.get(i).setState(state);
            }
        }
        notifyDataSetChanged();
    }

    public void setStateForItem(RemoteTarget target, ConnectState state) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(target)) {
                items.get(i).setState(state);
            }
        }
        notifyDataSetChanged();
    }

    public void resetStates() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setState(ConnectState.NONE);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches by display name and reads dev.name for each row; a name seen for the first time is
     * appended at the end.
     */
    public void addOrUpdateDevice(BlueDevice dev) {
        int i = 0;
        while (i < items.size()) {
            if (items.get(i).getDisplayName().equals(dev.name)) {
                items.get(i).setDevice(dev);
                notifyDataSetChanged();
                return;
            }
            i++;
        }
        RemoteTarget target = new RemoteTarget(dev);
        items.add(target);
        notifyDataSetChanged();
    }

    // Blinks the status icon of the row that is connecting or uploading
    public void animateStatus(int aniCount) {
        // Guards against a stale position after rows were removed. For example, with
        // playingPosition 3 and 3 rows, nothing is drawn; -1 passes this test but fails the >= 0
        // checks below.
        if (getCount() > playingPosition) {
            if (playingPosition >= 0 && getStateAt(playingPosition) == ConnectState.CONTECTING) {
                // getChildAt takes an index among the visible child views, so the first visible
                // position is subtracted from the adapter position.
                View view = listView.getChildAt(playingPosition - listView.getFirstVisiblePosition());
                // The child is null when the row has scrolled off screen, and then nothing is
                // drawn.
                if (view != null) {
                    ImageView imgStatus = (ImageView) view.findViewById(R.id.img_bt_status);
                    if (imgStatus != null) {
                        // Even counts show the connecting icon and odd counts the not-connected
                        // icon. Successive counts 0, 1, 2 therefore alternate the two icons.
                        if (aniCount % 2 == 0) {
                            imgStatus.setImageResource(R.drawable.bt_contecting);
                        } else {
                            imgStatus.setImageResource(R.drawable.bt_not_contect);
                        }
                    }
                }
            }
            // Uploading rows alternate between the connected icon on even counts and the upload
            // icon on odd counts.
            if (playingPosition >= 0 && getStateAt(playingPosition) == ConnectState.UPLOADING) {
                View view = listView.getChildAt(playingPosition - listView.getFirstVisiblePosition());
                if (view != null) {
                    ImageView imgStatus = (ImageView) view.findViewById(R.id.img_bt_status);
                    if (imgStatus != null) {
                        if (aniCount % 2 == 0) {
                            imgStatus.setImageResource(R.drawable.bt_contected);
                        } else {
                            imgStatus.setImageResource(R.drawable.bt_upload);
                        }
                    }
                }
            }
        }
    }

    public RemoteTarget getItemAt(int i) {
        return items.get(i);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i).getDisplayName();
    }

    public long getItemId(int i) {
        return 0;
    }

    /**
     * This only clears the thread's running flag; the thread is neither interrupted nor joined
     * here.
     */
    public void stopAnimation() {
        if (animThread != null) {
            animThread.running = false;
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public View getView(int position, View view, ViewGroup parent) {
        RemoteListViewHolder holder;
        if (view == null) {
            holder = new RemoteListViewHolder(this);
            view = inflater.inflate(R.layout.standard_remote_item, parent, false);
            holder.statusImage = (ImageView) view.findViewById(R.id.img_bt_status);
            holder.nameText = (TextView) view.findViewById(R.id.txt_bt_name);
            holder.infoLayout = (RelativeLayout) view.findViewById(R.id.layout_info);
            holder.infoText = (TextView) view.findViewById(R.id.txt_bt_info);
            holder.actionButton = (Button) view.findViewById(R.id.bt_button);
            view.setTag(holder);
        } else {
            holder = (RemoteListViewHolder) view.getTag();
        }
        // Name, icon and info views are reset first because recycled views keep their previous
        // row's settings.
        holder.nameText.setText(items.get(position).getDisplayName());
        holder.statusImage.setImageResource(R.drawable.bt_not_contect);
        holder.infoLayout.setVisibility(View.GONE);
        holder.infoText.setVisibility(View.GONE);
        ConnectState state = items.get(position).getState();
        if (state == ConnectState.NONE) {
            holder.statusImage.setImageResource(R.drawable.bt_not_contect);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText("连接");
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        // A connect error shows the info layout and offers the same button label as NONE.
        if (state == ConnectState.CONTECTERROR) {
            holder.statusImage.setImageResource(R.drawable.bt_not_contect);
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText("连接");
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        if (state == ConnectState.CONTECTING) {
            holder.statusImage.setImageResource(R.drawable.bt_contecting);
            holder.infoText.setText(R.string.standard_contectng);
            holder.infoText.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.GONE);
            // Records this row for animateStatus; if several rows are connecting, the last one
            // bound wins.
            playingPosition = position;
        }
        // A connected row shows its icon and relabels the action button.
        if (state == ConnectState.CONTECTED) {
            holder.statusImage.setImageResource(R.drawable.bt_contected);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText("下载");
        }
        if (state == ConnectState.UPLOADING) {
            holder.statusImage.setImageResource(R.drawable.bt_upload);
            holder.infoText.setText(R.string.standard_import_data);
            holder.infoText.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.GONE);
            playingPosition = position;
            holder.actionButton.setVisibility(View.GONE);
        }
        // A finished upload shows a checked box and no button.
        if (state == ConnectState.UPOK) {
            holder.statusImage.setImageResource(R.drawable.checkbox_checked);
            holder.actionButton.setVisibility(View.GONE);
        }
        // A failed upload shows the error icon and the same button label as CONTECTED, so the row
        // can be tried again.
        if (state == ConnectState.UPERROR) {
            holder.statusImage.setImageResource(R.drawable.bt_error);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setText("下载");
        }
        // The listener is rebuilt on each bind so a recycled view reports its current position.
        holder.actionButton.setOnClickListener(new RemoteButtonClickListener(this, position));
        return view;
    }
}
