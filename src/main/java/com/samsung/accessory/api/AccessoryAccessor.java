package com.samsung.accessory.api;

/**
 * What SAAccessory puts on the SDK's AccessoryBridge. The SDK reads only SAAccessory's public
 * members, so this exposes none of its package members.
 */
public final class AccessoryAccessor {
    AccessoryAccessor() {}
}
