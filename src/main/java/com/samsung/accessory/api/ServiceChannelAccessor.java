package com.samsung.accessory.api;

import android.os.ResultReceiver;

/**
 * What SAServiceChannel puts on the SDK's ServiceChannelBridge: the package members of
 * SAServiceChannel that the SDK calls.
 */
public final class ServiceChannelAccessor {
    ServiceChannelAccessor() {}

    public SAServiceChannel create(long id, SAAdapter adapter, SAServiceChannel.ChannelCallback callback) {
        return new SAServiceChannel(id, adapter, callback);
    }

    public ResultReceiver eventReceiver(SAServiceChannel channel) {
        return channel.eventReceiver;
    }

    public void setChannelKey(SAServiceChannel channel, String channelKey) {
        channel.channelKey = channelKey;
    }

    public boolean write(SAServiceChannel channel, byte[] data) {
        return channel.write(data);
    }
}
