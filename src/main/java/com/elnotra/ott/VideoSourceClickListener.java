/*
 * Handles a tap on a VideoSourceAdapter row by updating BaseRemoteActivity.currentVideoSource and
 * posting the tapped VideoSource on the default EventBus.
 */
package com.elnotra.ott;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.elnotra.tuzi.entity.VideoSource;
import com.ixtetro.icontrol.BaseRemoteActivity;

/**
 * OTT视频源选项点击监听
 *
 */
final class VideoSourceClickListener implements View.OnClickListener {

    final VideoSourceAdapter adapter;
    final int position;

    VideoSourceClickListener(VideoSourceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // SEARCH is posted but never stored as the current source.
        if(VideoSource.SEARCH != VideoSource.getByValue(position)) {
            BaseRemoteActivity.currentVideoSource = VideoSource.getByValue(position);
        }
        EventBus.getDefault().post(VideoSource.getByValue(position));
    }
}
