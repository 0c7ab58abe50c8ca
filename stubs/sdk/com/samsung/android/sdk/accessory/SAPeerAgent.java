package com.samsung.android.sdk.accessory;

import com.samsung.accessory.api.SAAccessory;

/**
 * Stands in for the accessory SDK's peer agent: an agent found on an accessory. The peer id is the
 * accessory's id; the name is the key the agent is connected by.
 */
public class SAPeerAgent {
    public final long peerId;
    final String name;

    public SAPeerAgent(String moduleName, SAAccessory accessory, String label, String name, String version) {
        this.peerId = accessory.id;
        this.name = name;
    }
}
