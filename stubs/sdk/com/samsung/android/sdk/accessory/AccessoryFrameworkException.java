package com.samsung.android.sdk.accessory;

/**
 * Stands in for the accessory SDK's exception for a framework service that cannot be bound.
 */
public class AccessoryFrameworkException extends Exception {
    public AccessoryFrameworkException(String message) {
        super(message);
    }
}
