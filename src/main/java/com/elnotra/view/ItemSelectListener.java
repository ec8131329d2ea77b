/*
 * Click handler for one row of RemoteListAdapter, bound to that row's position when it is created.
 */
package com.elnotra.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.assistant.icontrol.R;

final class ItemSelectListener implements View.OnClickListener {
	final RemoteListAdapter owner;
final int position;

ItemSelectListener(final RemoteListAdapter owner ,final int position ) {
	super();
	this.owner = owner;
	this.position = position;
}

@Override
    public final void onClick(final View view) {
        // When the adapter's savedVisibility is VISIBLE, the click is a normal selection: the
        // row's delete styling is undone and the position is forwarded to the listener, if one is
        // set.
        if (owner.savedVisibility == View.VISIBLE) {
            view.setBackgroundColor(Color.TRANSPARENT);
            ((TextView) view.findViewById(R.id.txt_remove_del)).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.img_remove_del)).setVisibility(View.VISIBLE);
            if (owner.listener != null) {
                owner.listener.onRemoteItemClick(this.position);
            }
        } else {
            // Otherwise the row enters delete mode: its position is recorded in
            // pendingDeletePosition, it turns red with the white delete text shown, and the
            // adapter is told to rebind its rows.
            owner.pendingDeletePosition = this.position;

            view.setBackgroundColor(Color.RED);
            ((TextView) view.findViewById(R.id.txt_remove_del)).setTextColor(Color.WHITE);
            ((TextView) view.findViewById(R.id.txt_remove_del)).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.img_remove_del)).setVisibility(View.GONE);
            owner.notifyDataSetChanged();
        }
    }
}
