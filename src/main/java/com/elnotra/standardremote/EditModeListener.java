/*
 * Switches one row from its name label to an editable field. It also turns the row's action button
 * into an OK button handled by a new EditConfirmListener, which reads these view fields back
 * through this instance.
 */
package com.elnotra.standardremote;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.assistant.icontrol.R;

final class EditModeListener implements View.OnClickListener {

	final StandardRemoteAdapter2 adapter;
	final TextView nameLabel;
	final EditText nameInput;
	final Button confirmButton;
	final ImageView editIcon;
	final int position;
	
	EditModeListener(StandardRemoteAdapter2 _adapter, TextView _nameLabel, EditText _input, 
			Button _button, ImageView _editIcon, int _position) {
		adapter = _adapter;
		nameLabel = _nameLabel;
		nameInput = _input;
		confirmButton = _button;
		editIcon = _editIcon;
		position = _position;
	}
	
	@Override
	public final void onClick(View v) {
		// The flag is adapter-wide, so redraws keep connected rows in edit mode.
		adapter.editing = true;
		nameLabel.setVisibility(View.GONE);
		nameInput.setVisibility(View.VISIBLE);
		confirmButton.setText(R.string.public_ok);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(new EditConfirmListener(this));
	}
	
}
