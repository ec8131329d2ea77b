/*
 * Cached child views of one remote list row, together with the adapter that owns the row, so that
 * a listener given the holder can reach the adapter's handler and context; EditConfirmListener
 * does this for RenameResultCallback.
 */
package com.elnotra.standardremote;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

public final class RemoteViewHolder {
	
	public TextView nameView;
	public EditText nameEdit;
	public ImageView iconView;
	public ImageView editView;
	public ToggleButton toggleButton;
	public Button actionButton;
	public ListView listView;
	public RelativeLayout itemLayout;
	public TextView statusView;
	public ImageView deleteIcon;
	public ImageView moveIcon;
	final StandardRemoteAdapter2 adapter;
	
	public RemoteViewHolder(StandardRemoteAdapter2 adapter){
		this.adapter=adapter;
	}

}
