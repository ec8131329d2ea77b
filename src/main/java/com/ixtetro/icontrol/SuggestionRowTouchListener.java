/*
 * Press feedback for the suggestion row, whose arrow image lives in suggestionLayout. On
 * ACTION_DOWN the touched view gets the selection background and the arrow its clicked drawable.
 * ACTION_UP or ACTION_CANCEL clears the background to transparent and restores the plain arrow.
 * The method returns false, leaving the tap for the row's click listener.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.assistant.icontrol.R;

final class SuggestionRowTouchListener implements OnTouchListener {
	final MoreActivity activity;
	
	SuggestionRowTouchListener(MoreActivity morephone)
	{
	    activity = morephone;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
	{
	    MoreActivity myactivity = activity;
	    myactivity.suggestionLayout.findViewById(R.id.txtview_more_suggestion);
	    ImageView imageview = (ImageView)myactivity.suggestionLayout.findViewById(R.id.imgview_more_go_into);
	    if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
	    {
	        view.setBackgroundColor(myactivity.getResources().getColor(R.color.list_select_background));
	        imageview.setImageDrawable(myactivity.getResources().getDrawable(R.drawable.into_icon_clicked));
	    } else{
	    // CANCEL resets the row just as UP does, so a press cut short does not stay highlighted.
	    if(motionevent.getAction() == MotionEvent.ACTION_CANCEL || motionevent.getAction() == MotionEvent.ACTION_UP){
	        view.setBackgroundColor(0);
	        imageview.setImageDrawable(myactivity.getResources().getDrawable(R.drawable.into_icon));
	    }
	    }
	    return false;
	}

}
