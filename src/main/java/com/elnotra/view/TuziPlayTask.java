/*
 * Sends a play request for the clicked item to the OTT client, then caches the item as a TV
 * control entry keyed by the client's IP. For the TUZI source it fetches play info by vid,
 * completes the shared TuziVideoPlayBean and sends it as JSON. For any other source it sends a
 * query URI built from the item.
 */
package com.elnotra.view;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.entity.VideoSource;
import com.elnotra.tuzi.impl.VideoApi;
import com.ixtetro.icontrol.BaseRemoteActivity;

import java.net.URLEncoder;
import java.util.Date;

final class TuziPlayTask implements Runnable {


    TuziPlayTask(TuziItemClickListener parent, TuziVideoPlayBean playBean) {
        this.parent = parent;
        this.playBean = playBean;
    }

    public final void run() {
        try {

            if (BaseRemoteActivity.currentVideoSource == VideoSource.TUZI) {
                VideoApi videoApi = new VideoApi();
                String json = VideoApi.getVideoPlayInfo(parent.item.getVid(), "");
                JSONObject jsonObject = JSONObject.parseObject(json);

                // Fields cross over: the response's tvid goes to the bean's sonid and its num goes
                // to the bean's tvid, while source is copied as it is.
                String tvid = jsonObject.getString("tvid");
                String source = jsonObject.getString("source");
                String num = jsonObject.getString("num");

                playBean.setSonid(tvid);
                playBean.setSource(source);
                playBean.setTvid(num);

                String fullUrl = JSON.toJSONString(playBean);
                IControlApplication.getOttClient().playSource(VideoSource.TUZI, fullUrl);
            } else {
                // Each value passes through String.valueOf and is then URL-encoded as UTF-8, so a
                // null becomes the text null; a name of "A B" is sent as title=A+B.
                StringBuffer buffer = new StringBuffer("ykew://play?");
                buffer.append("showid=" + URLEncoder.encode(String.valueOf(parent.item.getVid()), "UTF-8"))
                        .append("&vid=" + URLEncoder.encode(String.valueOf(parent.item.getYoukuvid()), "UTF-8"))
                        .append("&title=" + URLEncoder.encode(String.valueOf(parent.item.getName()), "UTF-8"));

                IControlApplication.getOttClient().playSource(BaseRemoteActivity.currentVideoSource, buffer.toString());
            }

            // The cache entry is written only after playSource returns, stamped with the current
            // time.
            TuziVideoTvControlCacher tvc = new TuziVideoTvControlCacher();
            tvc.setPlaytime(new Date());
            tvc.setVideobean(parent.item);
            TuziVideosCacherManager.saveTvControlCacher(IControlApplication.getOttClient().getIp(), tvc);

        } catch (Exception ex) {
            // Any failure stops the remaining steps and is only printed.
            ex.printStackTrace();
        }

    }

    private final TuziItemClickListener parent;

    /**
     * Filled by TuziItemClickListener and completed here only for the TUZI source.
     */
    final TuziVideoPlayBean playBean;
}
