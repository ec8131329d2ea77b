package com.elnotra.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnotra.dev.PhoneEmitter;
import com.ixtetro.icontrol.BaseRemoteActivityTest;
import com.ixtetro.icontrol.entity.remote.InfraredCode;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.tv.entity.ChannelConfig;
import com.ixtetro.icontrol.tv.entity.ChannelNum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sending rules under the key presses: a channel of the room configuration goes out as its
 * number's digit keys, in order; nothing goes out for an unknown channel, an empty code list or a
 * remote without the digit.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSenderTest {

    static ChannelConfig config(int channelId, int number) {
        ChannelNum num = new ChannelNum();
        num.setChannel_id(channelId);
        num.setNum(number);
        ChannelConfig config = new ChannelConfig();
        config.setChannelNums(new ArrayList<ChannelNum>(Collections.singletonList(num)));
        return config;
    }

    @Test
    public void aChannelGoesOutAsItsDigits() throws Exception {
        PhoneEmitter emitter = BaseRemoteActivityTest.prepare();
        Remote tv = BaseRemoteActivityTest.libraryRemote("irdb1", RemoteType.tv);
        RemoteSender sender = RemoteSender.getInstance();

        assertTrue(sender.sendChannel(7, config(7, 305), tv));
        assertEquals(3, emitter.count());
        assertArrayEquals(PhoneEmitter.expected(RemoteSender.findKey(tv, KeyType.three)), emitter.sent.get(0));
        assertArrayEquals(PhoneEmitter.expected(RemoteSender.findKey(tv, KeyType.zero)), emitter.sent.get(1));
        assertArrayEquals(PhoneEmitter.expected(RemoteSender.findKey(tv, KeyType.five)), emitter.sent.get(2));

        assertFalse(sender.sendChannel(8, config(7, 305), tv));
        assertEquals(RemoteSender.RESULT_FAILED, sender.send(new ArrayList<InfraredCode>(), false));
        tv.getKeys().remove(RemoteSender.findKey(tv, KeyType.nine));
        assertEquals(RemoteSender.RESULT_FAILED, sender.switchChannel(tv, 9));
        assertEquals(3, emitter.count());
    }
}
