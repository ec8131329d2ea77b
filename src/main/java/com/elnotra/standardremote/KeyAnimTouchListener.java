/*
 * Touch handling for the animated function button on the key info screen. Pressing stops the
 * animation, flags the draw view as touched and hides every key slot image. Releasing or
 * cancelling restarts the animation and shows the images again.
 */
package com.elnotra.standardremote;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.Iterator;

final class KeyAnimTouchListener
    implements android.view.View.OnTouchListener
{

    KeyAnimTouchListener(StandardRemoteInfoHandler standardremoteinfohandler)
    {
        handler = standardremoteinfohandler;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            handler.activity.drawView.touching = true;
            handler.activity.drawView.invalidate();
            handler.activity.animation.stop();
            ImageView imageview;
            // The update part of the for loop hides each view right after it is read.
            for (Iterator iterator = handler.activity.imageViews.iterator(); iterator.hasNext(); imageview.setVisibility(View.INVISIBLE))
                imageview = (ImageView)iterator.next();

        }
        if (motionevent.getAction() == MotionEvent.ACTION_UP || motionevent.getAction() == MotionEvent.ACTION_CANCEL)
        {
            handler.activity.drawView.touching = false;
            handler.activity.drawView.invalidate();
            handler.activity.animation.start();
            ImageView imageview1;
            for (Iterator iterator1 = handler.activity.imageViews.iterator(); iterator1.hasNext(); imageview1.setVisibility(View.VISIBLE))
                imageview1 = (ImageView)iterator1.next();

        }
        // Returning false leaves the event unconsumed, so the button's own touch and click
        // handling still runs.
        return false;
    }

    final StandardRemoteInfoHandler handler;
}
