/*
 * Press feedback whose arrow image is always taken from sysNoticeLayout, whichever view was
 * touched. ACTION_DOWN gives the touched view the selection background and the clicked arrow.
 * ACTION_UP or ACTION_CANCEL resets the background to transparent and restores the plain arrow. It
 * returns false so click handling still proceeds.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.assistant.icontrol.R;

/**
 * Press feedback for a row whose arrow icon lives in ixtetroNoticeLayout, not in the touched view.
 */
final class SettingsRowTouchListener implements OnTouchListener {
	final MoreActivity activity;
	
	SettingsRowTouchListener(MoreActivity morephone)
	{
	    activity = morephone;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
	{
	    ImageView imageview = (ImageView)activity.sysNoticeLayout.findViewById(R.id.imgview_more_go_into);
	    if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
	    {
	        view.setBackgroundColor(activity.getResources().getColor(R.color.list_select_background));
	        imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon_clicked));
	    } else{
	    // Resetting on CANCEL as well as UP keeps an interrupted gesture from leaving the
	    // highlight in place.
	    if(motionevent.getAction() == MotionEvent.ACTION_CANCEL || motionevent.getAction() == MotionEvent.ACTION_UP){
	        view.setBackgroundColor(0);
	        imageview.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon));
	    }
	    }
	    return false;
	}

}
