package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.IxtetroNotice;

/**
 * 公告加载回调: the notice with 10000, or null with a failure code.
 */
public interface NoticeLoadListener {
    void onIxtetroNoticeLoaded(IxtetroNotice notice, int code);
}
