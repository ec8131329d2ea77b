// Stand-in for twowayview's RecyclerView edition (org.lucasr.twowayview), which no registry serves:
// a RecyclerView laid out by a TwoWayLayoutManager in the android:orientation of its layout
// (horizontal when none is given).
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import org.lucasr.twowayview.TwoWayLayoutManager;

public class TwoWayView extends RecyclerView {

	public TwoWayView(Context context) {
		this(context, null);
	}

	public TwoWayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int orientation = attrs == null ? LinearLayoutManager.HORIZONTAL
				: attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", LinearLayoutManager.HORIZONTAL);
		setLayoutManager(new TwoWayLayoutManager(context, orientation));
	}

	public int getFirstVisiblePosition() {
		return ((TwoWayLayoutManager) getLayoutManager()).getFirstVisiblePosition();
	}
}
