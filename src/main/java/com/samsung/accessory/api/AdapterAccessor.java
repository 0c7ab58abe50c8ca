/*
 * Forwards each call unchanged to the SAAdapter member with the same role and returns its result,
 * which lets SDK code outside this package reach those package members. The constructor is
 * package-private, so only this package creates instances.
 */
package com.samsung.accessory.api;

import android.content.Context;
import android.os.ResultReceiver;

import com.samsung.android.sdk.accessory.AccessoryFrameworkException;
import com.samsung.android.sdk.accessory.SAPeerAgent;

import java.util.List;

/**
 * What SAAdapter puts on the SDK's AdapterBridge: the package members of SAAdapter that the SDK
 * calls.
 */
public final class AdapterAccessor {
    AdapterAccessor() {}

    /**
     * An AccessoryFrameworkException from SAAdapter.getDefaultAdapter passes straight through to
     * the caller.
     */
    public SAAdapter getDefaultAdapter(Context context) throws AccessoryFrameworkException {
        return SAAdapter.getDefaultAdapter(context);
    }

    public String sendRequest(SAAdapter adapter, SAServiceDescription service) {
        return adapter.sendRequest(service);
    }

    public SAAdapter.AgentSearchResult findAgents(SAAdapter adapter, SAServiceDescription service, long id) {
        return adapter.findAgents(service, id);
    }

    public String connectPeer(SAAdapter adapter, SAPeerAgent peer, String localKey, String remoteKey, boolean readOnly,
            List<String> channelIds, List<ResultReceiver> receivers, ResultReceiver statusReceiver) {
        return adapter.connectPeer(peer, localKey, remoteKey, readOnly, channelIds, receivers, statusReceiver);
    }

    public void release(SAAdapter adapter) {
        adapter.release();
    }
}
