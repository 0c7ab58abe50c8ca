package com.samsung.accessory.transfer.model;

/**
 * Holds request flags, path and name, starting at 0 and empty strings.
 */
public final class RequestInfo {
    public int flags = 0;
    public String path = "";
    public String name = "";
}
