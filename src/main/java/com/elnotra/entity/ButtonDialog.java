/*
 * Themed Dialog that keeps its positive button in confirmButton, which DialogBuilder fills in when
 * it binds that button.
 */
package com.elnotra.entity;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.assistant.icontrol.R;

public final class ButtonDialog extends Dialog {

	private Context ownerContext;

	public ButtonDialog(Context context) {
		this(context, R.style.Dialog);
		ownerContext = context;

	}

	public ButtonDialog(Context context, int theme) {
		super(context, theme);
		ownerContext = context;

	}

	Button confirmButton;

}
