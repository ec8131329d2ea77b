/*
 * Press feedback for the product-introduction row; the arrow image is found inside
 * appIntroductionLayout. On ACTION_DOWN the touched view takes the selection background and the
 * arrow shows its clicked drawable. On ACTION_UP or ACTION_CANCEL both go back to normal. False is
 * returned, so the event still reaches the row's click handler.
 */
package com.ixtetro.icontrol;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;

import com.assistant.icontrol.R;

final class ProductIntroRowTouchListener implements OnTouchListener {
	final MoreActivity activity;
	
	ProductIntroRowTouchListener(MoreActivity morephone)
	{
	    activity = morephone;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
	{
	    MoreActivity myactivity = activity;
	    myactivity.appIntroductionLayout.findViewById(R.id.txtview_more_item_product_introduce);
	    ImageView imageview = (ImageView)myactivity.appIntroductionLayout.findViewById(R.id.imgview_more_go_into);
	    if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
	    {
	        imageview.setImageDrawable(myactivity.getResources().getDrawable(R.drawable.into_icon_clicked));
	        view.setBackgroundColor(myactivity.getResources().getColor(R.color.list_select_background));
	    } else{
	    // CANCEL is reset alongside UP, so a press the parent takes over does not leave the row
	    // stuck in its pressed look.
	    if(motionevent.getAction() == MotionEvent.ACTION_CANCEL || motionevent.getAction() == MotionEvent.ACTION_UP){
	        // 0 is a transparent colour, so this clears the highlight instead of painting a new
	        // one.
	        view.setBackgroundColor(0);
	        imageview.setImageDrawable(myactivity.getResources().getDrawable(R.drawable.into_icon));
	    }
	    }
	    return false;
	}

}
