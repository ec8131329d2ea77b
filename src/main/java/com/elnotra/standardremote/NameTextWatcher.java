/*
 * Copies each edit of a row's name field, trimmed, into the adapter's pendingName so a redraw
 * during editing can restore it. getView tags the field with this watcher so it can remove it on
 * the next bind.
 */
package com.elnotra.standardremote;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class NameTextWatcher implements TextWatcher {

	final StandardRemoteAdapter2 adapter;
	final EditText nameField;
	
	NameTextWatcher(StandardRemoteAdapter2 _adapter, EditText _nameField) {
		adapter = _adapter;
		nameField = _nameField;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		adapter.pendingName = nameField.getText().toString().trim();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// this function does nothing
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// this function does nothing
	}
	
}
