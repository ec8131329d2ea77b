package com.ixtetro.icontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of standard remotes (R.id.list_standard) on the standard remote screens.
 */
public class ParentListView extends ListView {

	public ParentListView(Context context) {
		super(context);
	}

	public ParentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
