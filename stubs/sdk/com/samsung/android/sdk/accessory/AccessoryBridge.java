package com.samsung.android.sdk.accessory;

import com.samsung.accessory.api.AccessoryAccessor;

/**
 * Stands in for the accessory SDK's bridge to SAAccessory's package members: SAAccessory's static
 * block puts its accessor here. The SDK stand-in reads only SAAccessory's public id.
 */
public final class AccessoryBridge {
    public static AccessoryAccessor accessor;

    private AccessoryBridge() {}
}
