/*
 * Gives the check-update row pressed feedback. On press it highlights the row and swaps its arrow
 * icon for the clicked image; on release or cancel it restores both.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.assistant.icontrol.R;

final class MoreCheckUpdateTouchListener implements android.view.View.OnTouchListener {

	final MoreActivity activity;

	MoreCheckUpdateTouchListener(MoreActivity activity) {
		this.activity = activity;
	}


	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.checkUpdateLayout.findViewById(R.id.txtview_more_check_update);
        ImageView goinImgV= (ImageView) activity.checkUpdateLayout.findViewById(R.id.imgview_more_go_into);

        if(event.getAction()==MotionEvent.ACTION_DOWN){
        	goinImgV.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon_clicked));
        	v.setBackgroundColor(activity.getResources().getColor(R.color.list_select_background));
        }else if(event.getAction()==MotionEvent.ACTION_CANCEL
        		||event.getAction()==MotionEvent.ACTION_UP){
            // Colour 0 is fully transparent and clears the highlight. Handling ACTION_CANCEL as
            // well keeps the row from staying lit when the gesture is taken away.
            v.setBackgroundColor(0);
            goinImgV.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon));
        }

		// Returning false leaves the event unconsumed, so the view's click listener still gets the
		// tap.
		return false;
	}

}
