// Stand-in for twowayview's RecyclerView edition (org.lucasr.twowayview), which no registry serves:
// a list layout manager, vertical or horizontal, that reports its visible positions.
package org.lucasr.twowayview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class TwoWayLayoutManager extends LinearLayoutManager {

	public TwoWayLayoutManager(Context context, int orientation) {
		super(context, orientation, false);
	}

	public int getFirstVisiblePosition() {
		return findFirstVisibleItemPosition();
	}

	public int getLastVisiblePosition() {
		return findLastVisibleItemPosition();
	}
}
