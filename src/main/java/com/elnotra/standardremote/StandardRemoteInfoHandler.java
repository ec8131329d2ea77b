/*
 * Builds the dynamic views of the key info screen from messages. Code 0 places the animated
 * function button, on first launch only, and keeps its AnimationDrawable in the activity for
 * KeyAnimTouchListener. Code 1 adds a clickable add-key image for each KeyPosition and registers
 * it in imageViews and imageMap, where the key dialog listeners later update slot images.
 */
package com.elnotra.standardremote;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.assistant.icontrol.R;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

import java.util.Iterator;
import java.util.List;

final class StandardRemoteInfoHandler extends Handler {

    StandardRemoteInfoHandler(StandardRemoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            if (activity.firstLaunch) {
                StandardRemoteInfoActivity.resetAnimation(activity);
                // For code 0, message.obj must hold the button's RelativeLayout.LayoutParams.
                RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)message.obj;
                Button button = new Button(activity);
                button.setBackgroundResource(R.drawable.s_fn_anim);
                button.setLayoutParams(layoutparams);
                activity.drawLayout.addView(button);
                // The background is read back after setBackgroundResource, so the same
                // AnimationDrawable instance is started here and stopped or restarted on touch.
                activity.animation = (AnimationDrawable)button.getBackground();
                activity.animation.start();
                button.setOnTouchListener(new KeyAnimTouchListener(this));
            }
        } else
        if (message.what == 1) {
            // Key slots are only shown while no key of the remote has a protocol
            Iterator iterator = activity.remote.getKeys().iterator();
            // The do-while moves on while each key's protocol is zero or below; the first positive
            // one ends the loop and the method with no slots added. Example: protocols 0, 0 add
            // slots, while 0, 3 adds none.
            do
            {
                if (!iterator.hasNext())
                {
                    // A null list adds nothing.
                    List list = (List)message.obj;
                    if (list != null) {
                        KeyPosition keyposition;
                        for (Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
                            keyposition = (KeyPosition)iterator1.next();
                            ImageView imageview = new ImageView(activity);
                            imageview.setImageResource(R.drawable.s_add_key);
                            // Each slot is a square of KeyPosition.size pixels, placed at its x
                            // and y margins inside drawLayout.
                            RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(keyposition.size, keyposition.size);
                            layoutparams1.leftMargin = keyposition.x;
                            layoutparams1.topMargin = keyposition.y;
                            imageview.setLayoutParams(layoutparams1);
                            activity.drawLayout.addView(imageview);
                            activity.imageViews.add(imageview);
                            // imageMap is keyed by keyId, the same value that
                            // ClearKeyClickListener and ConfirmKeyClickListener look up as the
                            // slot position.
                            activity.imageMap.put(Integer.valueOf(keyposition.keyId), imageview);
                            imageview.setOnClickListener(new KeyClickListener(this, keyposition));
                        }

                    }
                    return;
                }
            } while (((RemoteKey)iterator.next()).getProtocol() <= 0);
        }
    }

    final StandardRemoteInfoActivity activity;
}
