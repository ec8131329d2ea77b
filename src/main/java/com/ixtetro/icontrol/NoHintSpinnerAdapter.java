package com.ixtetro.icontrol;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter over plain texts: the closed spinner shows the chosen text itself, no prompt.
 */
final class NoHintSpinnerAdapter extends ArrayAdapter<String>
{
    NoHintSpinnerAdapter(Context context, String[] items)
    {
        super(context, com.assistant.icontrol.R.layout.simple_spinner_item, items);
        setDropDownViewResource(com.assistant.icontrol.R.layout.simple_spinner_dropdown_item);
    }
}
