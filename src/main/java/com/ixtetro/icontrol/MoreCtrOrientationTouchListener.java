/*
 * Highlights the orientation row while it is pressed and clears the highlight on release or
 * cancel; this row has no arrow icon to swap.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;

import com.assistant.icontrol.R;

final class MoreCtrOrientationTouchListener implements android.view.View.OnTouchListener {

	final MoreActivity activity;

	MoreCtrOrientationTouchListener(MoreActivity activity) {
		this.activity = activity;
	}


	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.ctrOrientationLayout.findViewById(R.id.txtview_more_ctr_orientation);

		if(event.getAction()==MotionEvent.ACTION_DOWN){
			v.setBackgroundColor(activity.getResources().getColor(R.color.list_select_background));
		}else if(event.getAction()==MotionEvent.ACTION_CANCEL
				||event.getAction()==MotionEvent.ACTION_UP){
			// A transparent background restores the row's normal look.
			v.setBackgroundColor(0);
		}
		
		// False keeps the touch unconsumed, so clicks still fire.
		return false;
	}

}
