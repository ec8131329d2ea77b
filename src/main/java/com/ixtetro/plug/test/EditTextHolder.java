/*
 * Holds the two edit fields of a sleep task row; DescFocusListener reads valueEdit when that field
 * loses focus.
 */
package com.ixtetro.plug.test;

import android.widget.EditText;

final class EditTextHolder
{
	final SleepTaskAdapter owner;

	EditText firstEdit;

	EditText valueEdit;

	private EditTextHolder(SleepTaskAdapter owner)
	{
		this.owner = owner;
	}

	EditTextHolder(SleepTaskAdapter owner, byte marker)
	{
		this(owner);
	}

}
