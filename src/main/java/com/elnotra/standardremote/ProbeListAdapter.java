/*
 * Adapts a list of Bluetooth targets, each holding a display name, a device and a ConnectState.
 * Mutating methods find rows by display name, device address or equals, then call
 * notifyDataSetChanged so the list redraws. getView sets each row's widgets from its state and
 * attaches listeners that report the position to the ProbeSelectListener. Connected rows also get
 * an in-place rename control. Toasts are posted to a main-looper handler, so rename callbacks can
 * show them from any thread.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BlueDevice;
import com.elnotra.dev.IxtetroBlueStd;

import java.util.List;

public final class ProbeListAdapter extends BaseAdapter {
    /**
     * The constructor stores the caller's list reference, so the caller and this adapter see the
     * same rows.
     */
    List<RemoteTarget> items;
    private LayoutInflater inflater;
    ProbeSelectListener listener;
    Context context;
    /**
     * Receives message 1 after a successful rename; when it is null, connected rows hide the
     * rename icon.
     */
    Handler handler;
    private Handler mainHandler = new Handler(Looper.getMainLooper());


	public ProbeListAdapter(Context ctx, ProbeSelectListener listener, List<RemoteTarget> items, Handler handler) {
		this.context = ctx;
		inflater = LayoutInflater.from(context);
        this.listener = listener;
		this.items = items;
        this.handler = handler;
	}

	
	public ConnectState getStateAt(int i) {
		return items.get(i).getState();
	}

	/**
	 * Compares each row's display name with the connected standard device's name. A match becomes
	 * CONTECTED and others fall back to NONE. Rows without a device are left untouched.
	 */
	public void updateConnectedState() {
		String connectedName = "";
		if(IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).isConnected()) {
			connectedName = IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).getName();
		}
		for(int i=0;i<items.size();i++) {
			if(items.get(i).getDevice() != null) {
				if(items.get(i).getDisplayName().equals(connectedName)) {
					items.get(i).setState(ConnectState.CONTECTED);
				} else {
					// A row that is mid-connect keeps CONTECTING, so an attempt in progress is not
					// wiped out.
					if(items.get(i).getState() != ConnectState.CONTECTING)
						items.get(i).setState(ConnectState.NONE);
				}
			}
		}
		notifyDataSetChanged();
	}
	

	/**
	 * Matches by display name, not address. A row with the same name takes the new device object
	 * and keeps its state, otherwise a new row is appended. A null device changes nothing.
	 */
	public void addOrUpdateDevice(BlueDevice dev) {
		if(dev != null) {
			for(int i=0;i<items.size();i++) {
				if(items.get(i).getDisplayName().equals(dev.name)) {
					items.get(i).setDevice(dev);
					notifyDataSetChanged();
					return;
				}
			}
			RemoteTarget target = new RemoteTarget(dev);
			items.add(target);
			notifyDataSetChanged();
		}
	}

	/**
	 * Changes every row whose device address equals dev's and skips rows with no device. dev must
	 * not be null.
	 */
	public void setStateForDevice(BlueDevice dev, ConnectState state) {
		for(int i=0;i<items.size();i++) {
			if(items.get(i).getDevice() != null && items.get(i).getDevice().address.equals(dev.address))
				items.get(i).setState(state);
		}
		notifyDataSetChanged();
	}

	/**
	 * Matches with RemoteTarget.equals, so a target that is not in the list changes no row, but
	 * the list is still redrawn.
	 */
	public void setStateForItem(RemoteTarget target, ConnectState state) {
		for(int i=0;i<items.size();i++) {
			if(items.get(i).equals(target)) 
				items.get(i).setState(state);
		}
		notifyDataSetChanged();
	}

	public RemoteTarget getItemAt(int i) {
		return items.get(i);
	}

	/**
	 * Returns the first row whose device address matches, or null when none does.
	 */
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

	public void resetStates() {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setState(ConnectState.NONE);
		}
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	public void showToastOnUi(final int msgId) {
		mainHandler.post(new ToastRunnable2(this, msgId));
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the display name, which getView casts back to String for both the label and the
		// edit field.
		return items.get(i).getDisplayName();
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ProbeViewHolder holder;
		// A new row is inflated once and its widgets are cached in a holder stored as the view's
		// tag. Recycled views read the holder back.
		if(view == null) {
			holder = new ProbeViewHolder(this);
			view = inflater.inflate(R.layout.standard_probe_item, parent,false);
			holder.statusImage = (ImageView) view.findViewById(R.id.img_status);
			holder.nameText = (TextView)view.findViewById(R.id.txt_bt_name);
			holder.connectButton = (Button)view.findViewById(R.id.bt_contect);
			holder.progressBar = (ProgressBar) view.findViewById(R.id.bt_process);
			holder.editImage = (ImageView) view.findViewById(R.id.img_bt_edit);
			holder.nameEdit = (EditText) view.findViewById(R.id.edit_bt_name);
			view.setTag(holder);
		} else {
			holder = (ProbeViewHolder) view.getTag();
		}

		holder.nameText.setText((String)getItem(position));
		holder.nameEdit.setText((String)getItem(position));
		// The defaults are reset on every bind because a recycled view keeps the visibility it had
		// for its previous row. States with no block below, such as UPOK, keep these defaults.
		holder.statusImage.setImageResource(R.drawable.wifiplug_icon);
		holder.statusImage.setVisibility(View.GONE);
		holder.progressBar.setVisibility(View.GONE);
		holder.connectButton.setVisibility(View.VISIBLE);
		holder.editImage.setVisibility(View.GONE);
		holder.nameEdit.setVisibility(View.GONE);
		holder.nameText.setVisibility(View.VISIBLE);

		// Listeners are created fresh on each bind so that a recycled view reports its current
		// position, not an old one.
		holder.connectButton.setOnClickListener(new ProbeConnectClickListener(this, position));
		view.setOnClickListener(new ProbeRowClickListener(this, position));
		
		ConnectState state = items.get(position).getState();
		if(state == ConnectState.NONE) {
			holder.statusImage.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			holder.connectButton.setVisibility(View.VISIBLE);
			holder.editImage.setVisibility(View.GONE);
			holder.nameEdit.setVisibility(View.GONE);
			holder.nameText.setVisibility(View.VISIBLE);
		} 
		// A failed row shows the error icon and no connect button, so only a row tap can reselect
		// it.
		if(state == ConnectState.CONTECTERROR) {
			holder.statusImage.setImageResource(R.drawable.bt_error);
			holder.statusImage.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
			holder.connectButton.setVisibility(View.GONE);
			holder.editImage.setVisibility(View.GONE);
			holder.nameEdit.setVisibility(View.GONE);
			holder.nameText.setVisibility(View.VISIBLE);
		} 
		// While connecting, only the progress bar and the name are shown.
		if(state == ConnectState.CONTECTING) {
			holder.statusImage.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.connectButton.setVisibility(View.GONE);
			holder.editImage.setVisibility(View.GONE);
			holder.nameEdit.setVisibility(View.GONE);
			holder.nameText.setVisibility(View.VISIBLE);
		} 
		if(state == ConnectState.CONTECTED) {
			holder.statusImage.setImageResource(R.drawable.bt_contected);
			holder.statusImage.setVisibility(View.VISIBLE);
			// Renaming is only offered when a handler is there to receive the update
			if(handler != null) {
				holder.editImage.setVisibility(View.VISIBLE);
			} else {
				holder.editImage.setVisibility(View.GONE);
			}
			holder.progressBar.setVisibility(View.GONE);
			holder.connectButton.setVisibility(View.GONE);
			holder.nameEdit.setVisibility(View.GONE);
			holder.nameText.setVisibility(View.VISIBLE);
			// The listener captures the name shown at bind time; after a successful rename that
			// old name is removed from the store.
			holder.editImage.setOnClickListener(new RenameClickListener2(this, holder.nameEdit, holder.nameText, holder.editImage, holder.nameText.getText().toString()));
		} 
		return view;
	}

}
