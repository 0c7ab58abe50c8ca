package com.samsung.android.sdk.accessory;

import com.samsung.accessory.api.SAServiceChannel;
import com.samsung.accessory.api.ServiceChannelAccessor;

/**
 * Stands in for the accessory SDK's bridge to SAServiceChannel's package members: SAServiceChannel's
 * static block puts its accessor here.
 */
public final class ServiceChannelBridge {
    public static ServiceChannelAccessor accessor;

    private ServiceChannelBridge() {}

    static ServiceChannelAccessor get() {
        AdapterBridge.load(SAServiceChannel.class);
        return accessor;
    }
}
