package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.AdMessage;

import java.util.List;

/**
 * 消息加载回调: 10000 with the messages, else a failure code and null.
 */
public interface MessagesLoadListener {
    void onMessagesLoaded(int code, List<AdMessage> messages);
}
