/*
 * Handles a tap on a video item in PlaybackController by building a TuziVideoPlayBean from the
 * item. Items with more than one episode open TuziVideoTvDetailActivity instead. Single items fill
 * the header views, start TuziDetailFetcher for the VideoSource.YOUKU source, and start
 * TuziPlayTask on a new thread.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.BaseClickListener;
import com.elnotra.ott.TuziVideoTvDetailActivity;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.util.ImageLoaderHelper;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.util.NetworkUtil;

final class TuziItemClickListener extends BaseClickListener {


    TuziItemClickListener(PlaybackController parent, TuziVideoItemBean item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void onViewClick(View v) {
        // A true result aborts the click before any bean is built or any view is changed.
        if (parent.checkPlayerReady())
            return;

        TuziVideoPlayBean videoPlay = new TuziVideoPlayBean();
        videoPlay.setCate(item.getCategory());
        videoPlay.setName(item.getName());
        videoPlay.setPic(item.getCover());
        // Play time, play type and score are sent as the string 0, and vtype as 1.
        videoPlay.setPlaytime("0");
        videoPlay.setPlayType("0");
        videoPlay.setScore("0");
        videoPlay.setVid(item.getVid());
        videoPlay.setVType("1");

        // Integer.valueOf throws for a null or non-numeric tnum. A tnum of 12 opens the detail
        // screen; a tnum of 1 plays directly.
        if (Integer.valueOf(item.getTnum()) > 1) {
            // The intent is started from the parent of parent.activity with request code 12 and
            // carries the whole item as fastjson JSON.
            Intent intent = new Intent(parent.activity.getParent(), TuziVideoTvDetailActivity.class);
            intent.putExtra("tuzitvbean", JSON.toJSONString(item));
            parent.activity.getParent().startActivityForResult(intent, 12);
            return;
        }

        UserManager.getInstance();

        // Key feedback is given only when the user's vibrate setting is on.
        if (UserManager.isVibrateEnabled()) {
            NetworkUtil.performKeyFeedback(parent.context);
        }

        parent.headerView.setVisibility(View.VISIBLE);
        parent.nameView.setText(item.getName());
        parent.starringView.setVisibility(View.VISIBLE);
        parent.startingLayout.setVisibility(View.VISIBLE);
        parent.starringView.setText(item.getStarring());

        // The detail fetch runs alongside playback and only updates the starring text later.
        if (BaseRemoteActivity.currentVideoSource == VideoSource.YOUKU) {
            new Thread(new TuziDetailFetcher(this)).start();
        }

        // The episode list is hidden for a single item, and the cover is shown with the item's
        // cover URL.
        parent.tvsList.setVisibility(View.GONE);
        ImageLoaderHelper.getInstance(parent.context.getApplicationContext());
        ImageLoaderHelper.showImage(parent.coverView, item.getCover());
        // The play request runs off the UI thread.
        new Thread(new TuziPlayTask(this, videoPlay)).start();
    }

    final TuziVideoItemBean item;

    final PlaybackController parent;
}
