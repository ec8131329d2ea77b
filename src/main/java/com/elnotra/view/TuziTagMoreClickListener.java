/*
 * Opens TuziVideoMoreActivity from one tag row's More area in TuziVideoAdapter2, sending the tag
 * type, the adapter's category and the tag name as the tvforenotice extras.
 */
package com.elnotra.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.elnotra.BaseClickListener;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.ixtetro.icontrol.TuziVideoMoreActivity;

final class TuziTagMoreClickListener extends BaseClickListener {


    TuziTagMoreClickListener(TuziVideoAdapter2 parent, TuziVideoTagBean tag) {
        this.parent = parent;
        this.tag = tag;
    }

    @Override
    public final void onViewClick(View v) {
        Intent intent = new Intent(parent.context, TuziVideoMoreActivity.class);
        intent.putExtra("tvforenotice_type", tag.getTag().getTag());
        // category is read at click time, so a later setCategory on the adapter changes what this
        // listener sends.
        intent.putExtra("tvforenotice_category", parent.category);
        intent.putExtra("tvforenotice_name", tag.getTag().getName());
        Log.e("获取视频参数", "tag:" + tag.getTag().getTag() + "-----category:" + parent.category + "-----------name:" + tag.getTag().getName());
        parent.context.startActivity(intent);
    }

    final TuziVideoTagBean tag;

    private final TuziVideoAdapter2 parent;
}
