/*
 * Touch feedback for the senior settings row. ACTION_DOWN paints the selection colour and the
 * clicked arrow image, and ACTION_UP or ACTION_CANCEL puts back a transparent background and the
 * normal arrow.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.assistant.icontrol.R;

final class MoreSeniorSettingsTouchListener implements android.view.View.OnTouchListener {

	final MoreActivity activity;

	MoreSeniorSettingsTouchListener(MoreActivity activity) {
		this.activity = activity;
	}


	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.seniorSettingsLayout.findViewById(R.id.txtview_more_senior_settings_tag);
		ImageView goinImgV= (ImageView) activity.seniorSettingsLayout.findViewById(R.id.imgview_more_go_into);

		if(event.getAction()==MotionEvent.ACTION_DOWN){
			v.setBackgroundColor(activity.getResources().getColor(R.color.list_select_background));
			goinImgV.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon_clicked));
		}else if(event.getAction()==MotionEvent.ACTION_CANCEL
				||event.getAction()==MotionEvent.ACTION_UP){
			// Resetting on cancel as well as on up stops the row staying lit after an interrupted
			// gesture.
			v.setBackgroundColor(0);
			goinImgV.setImageDrawable(activity.getResources().getDrawable(R.drawable.into_icon));
		}
		
		// The event is left unconsumed so the row's click handler still runs.
		return false;
	}

}
