/*
 * Sends the tag's type and name plus PlaybackController's sourceName as the three tvforenotice
 * extras, logs them, and starts the activity from the controller's context.
 */
package com.elnotra.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.ixtetro.icontrol.TuziVideoMoreActivity;

/**
 * Opens TuziVideoMoreActivity for one tag shown by PlaybackController.
 */
final class TuziTagClickListener extends BaseClickListener {


    TuziTagClickListener(PlaybackController parent, TuziVideoTagBean tag) {
        this.parent = parent;
        this.tag = tag;
    }

    @Override
    public final void onViewClick(View v) {
        Intent intent = new Intent(parent.context, TuziVideoMoreActivity.class);
        // tag.getTag() must be non-null; its tag field becomes the type extra and its name becomes
        // the name extra.
        intent.putExtra("tvforenotice_type", tag.getTag().getTag());
        // sourceName is read at click time, not when the listener is built.
        intent.putExtra("tvforenotice_category", parent.sourceName);
        intent.putExtra("tvforenotice_name", tag.getTag().getName());
        Log.e("获取视频参数", "tag:" + tag.getTag().getTag() + "-----category:" + parent.sourceName + "-----------name:" + tag.getTag().getName());
        parent.context.startActivity(intent);
    }

    private final PlaybackController parent;

    final TuziVideoTagBean tag;
}
