package com.samsung.accessory.api;

import android.content.Context;

/**
 * One bound session with the framework service: the service and the client id it gave this app.
 */
final class AdapterSession {
    final long clientId;
    final AccessoryService accessoryService;

    AdapterSession(Context context, String packageName, long clientId, AccessoryService accessoryService) {
        this.clientId = clientId;
        this.accessoryService = accessoryService;
    }
}
